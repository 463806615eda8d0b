/*
 * Component contract used by PublisherFragmentBase to inject PublisherFragment's fields.
 */
package com.sylaria.mobile.evsara_presentation.view.feed;

public interface PublisherFragmentEntryPoint {
  void inject(PublisherFragment fragment);
}
