/*
 * Declares four block traits as plain constants with no fields or behavior.
 */
package app.core.util;

public enum BlockDataTrait {
    REQUIRES_WATER, REQUIRES_DATA, DIRECTIONAL, COLORABLE
}
