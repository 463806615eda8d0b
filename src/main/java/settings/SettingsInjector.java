package settings;

import app.settings.ui.SettingsFragment;

/**
 * Implemented by the fragment component to set the fields of the settings fragment.
 */
public interface SettingsInjector {
  /**
   * Called by the fragment before it uses its injected fields.
   */
  void inject(SettingsFragment settingsFragment);
}
