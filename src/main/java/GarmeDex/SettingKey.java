/*
 * Setting names that Settings.getInt reads by constant name, matched ignoring case.
 */
package GarmeDex;

enum SettingKey {
  RetryWaitTime,
  MaximumRequestRetries
}
