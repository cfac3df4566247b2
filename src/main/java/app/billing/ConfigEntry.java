/*
 * Immutable key and value pair copied from a builder's fields.
 */
package app.billing;

public final class ConfigEntry {
	public final String key;

	public final String value;

	public ConfigEntry(ConfigEntryBuilder param) {
		this.key = param.key;
		this.value = param.value;
	}

	public final String getValue() {
		return this.value;
	}
}
