package app.gartevel.debug;

public final class DebugLog {
	private boolean enabled = false;

	/**
	 * Each new instance starts enabled, so log prints to standard error.
	 */
	public DebugLog() {
		this.enabled = true;
	}

	private void log(final String msg) {
		if (this.enabled)
			System.err.println(msg);
	}
}
