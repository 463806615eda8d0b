/*
 * Fragment-level component type that gathers the injector and entry-point interfaces the fragment
 * component must offer. These cover the inbox, its detail view, selector screens and tag manager;
 * the post details and publisher feed; the content template, onboarding, post creation, upload,
 * review, success and profile selector steps; and settings. It also implements FragmentComponent,
 * the fragment entry point for default view-model factories, and GeneratedComponent. The class
 * declares no members of its own.
 */
package com.sylaria.mobile.cloud;

import com.sylaria.mobile.engagement.InboxFragmentInjector;

import com.sylaria.mobile.engagement.context.InboxDetailsInjector;
import com.sylaria.mobile.engagement.context.OwnerSelectorInjector;
import com.sylaria.mobile.engagement.context.ReplySettingsSelectorInjector;
import com.sylaria.mobile.engagement.context.TagManagerFragmentInjector;
import com.sylaria.mobile.engagement.context.TemplateSelectorInjector;
import com.sylaria.mobile.evsara_presentation.view.details.PostDetailsFragmentEntryPoint;
import com.sylaria.mobile.evsara_presentation.view.feed.PublisherFragmentEntryPoint;
import com.sylaria.mobile.publisher_daltebex.presentation.content_template.ContentTemplateFragmentInjector;
import com.sylaria.mobile.publisher_daltebex.presentation.onboarding.OnboardingFragmentInjector;
import com.sylaria.mobile.publisher_daltebex.presentation.post_creator.PostCreatorFragmentInjector;
import com.sylaria.mobile.publisher_daltebex.presentation.post_progress.PostUploadFragmentInjector;
import com.sylaria.mobile.publisher_daltebex.presentation.post_review.PostReviewFragmentInjector;
import com.sylaria.mobile.publisher_daltebex.presentation.post_review.SuccessFragmentInjector;
import com.sylaria.mobile.publisher_daltebex.presentation.profile_selector.ProfileSelectorFragmentComponent;

import settings.SettingsInjector;

import dagger.hilt.android.components.FragmentComponent;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponent;

/**
 * Dropping an interface from this list removes that fragment's injection method from the component
 * type.
 */
public abstract class CloudFeatureComponent implements InboxFragmentInjector,
    InboxDetailsInjector,
    OwnerSelectorInjector,
    ReplySettingsSelectorInjector,
    TagManagerFragmentInjector,
    TemplateSelectorInjector,
    PostDetailsFragmentEntryPoint,
    PublisherFragmentEntryPoint,
    ContentTemplateFragmentInjector,
    OnboardingFragmentInjector,
    PostCreatorFragmentInjector,
    PostUploadFragmentInjector,
    PostReviewFragmentInjector,
    SuccessFragmentInjector,
    ProfileSelectorFragmentComponent,
    SettingsInjector,
    FragmentComponent,
    DefaultViewModelFactories.FragmentEntryPoint,
    GeneratedComponent {
}
