/*
 * Abstract pairing of a material and a data byte, which also caches both as an int pair so they
 * can be written out as a key string.
 */
package app.core.util;

import org.bukkit.Material;

public abstract class MaterialKey {
    private final Material material;
    private final byte data;
    final int[] idData;

    public MaterialKey(Material material, byte data) {
        this.material = material;
        this.data = data;
        // Widening keeps the byte's sign, so data -1 is stored as -1, not 255.
        this.idData = new int[] { material.getId(), data };
    }

    private Material getMaterial() {
        return material;
    }

    private byte getData() {
        return data;
    }

    private int[] getIdData() {
        return idData;
    }

    /**
     * For id 1 and data 2 this gives "_1_2".
     */
    private String toKeyString() {
        return "_" + this.idData[0] + "_" + this.idData[1];
    }
}
