/*
 * Component contract used by PostDetailsFragmentBase to inject PostDetailsFragment's fields.
 */
package com.sylaria.mobile.evsara_presentation.view.details;

public interface PostDetailsFragmentEntryPoint {
  void inject(PostDetailsFragment fragment);
}
