/*
 * Hilt entry point that injects a ContentTemplateFragment's fields.
 */
package com.sylaria.mobile.publisher_daltebex.presentation.content_template;

public interface ContentTemplateFragmentInjector {
  void inject(ContentTemplateFragment contentTemplateFragment);
}
