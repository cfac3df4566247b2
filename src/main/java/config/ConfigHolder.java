package config;

/**
 * A configuration holder (the target of ViewController kind 20).
 */
public class ConfigHolder {
}
