/*
 * Wires the object graph as a tree of components: an application root, an activity-retained level,
 * and per-activity, per-fragment, per-service and per-ViewModel levels, each made by a builder its
 * parent hands out. Every provider field is a SwitchingProvider whose integer id picks one
 * constructor or module call; root-level ones are wrapped in DoubleCheck, so each binding is built
 * on its first get() and then reused. Child components keep references to their parents and read
 * the parents' provider fields, so the same singletons reach activities, fragments and ViewModels.
 * Android classes receive dependencies through field setters, while ViewModels come from a map of
 * providers keyed by class name.
 */
package com.sylaria.mobile.cloud;

import app.identity2.ApiClient;
import app.identity2.IdentityHeaderInterceptor;
import app.identity2.IdentityStore;
import app.identity2.ItemDataSource;
import app.identity2.OwnerRepository;
import app.identity2.UserAgentInterceptor;
import app.identity2.UserSettingsApi;

import okhttp3.OkHttpClient;

import analytics.FcAnalytics;

import android.app.Activity;
import android.app.Service;
import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;
import androidx.hilt.work.HiltWorkerFactory;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;
import com.sylaria.mobile.evsara_presentation.worker.PublishingReminderWorker;
import com.sylaria.mobile.evsara_presentation.worker.PublishingReminderWorker_AssistedFactory;
import navigation.NavigationEvents;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import appdi.AppConfigServiceModule_ProvideAppConfigServiceFactory;
import appdi.AppUpdateHandlerModule_ProvideAppUpdateHandlerFactory;
import appdi.CrashReportingModule_ProvideCrashReportingOptionsFactory;
import appdi.FcLoggerModule_ProvideFcLoggerFactory;
import appdi.LoggerOptionsModule_ProvideLoggerOptionsFactory;

import app.update.AppConfigService;
import app.update.AppUpdateHandler;
import app.update.AppUpdateStore;

import com.sylaria.mobile.core.model.room.IdentityDao;
import com.sylaria.mobile.core.model.room.UserDao;
import com.sylaria.mobile.core.model.room.UserDatabase;
import com.sylaria.mobile.engagement.ContextViewModel;
import com.sylaria.mobile.engagement.FeatureFlags;
import com.sylaria.mobile.engagement.InboxFeatureFlags;
import com.sylaria.mobile.engagement.InboxFragment;
import com.sylaria.mobile.engagement.InboxFragmentFieldSetters;
import com.sylaria.mobile.engagement.InboxViewModel;
import com.sylaria.mobile.engagement.MessageTemplateFeatureFlags;
import com.sylaria.mobile.engagement.MessageTemplateViewModel;
import com.sylaria.mobile.engagement.context.InboxDetails;
import com.sylaria.mobile.engagement.context.InboxDetailsFieldInjector;
import com.sylaria.mobile.engagement.context.OwnerSelectorFieldInjector;
import com.sylaria.mobile.engagement.context.OwnerSelectorFragment;
import com.sylaria.mobile.engagement.context.ReplySettingsSelector;
import com.sylaria.mobile.engagement.context.ReplySettingsSelectorFieldInjector;
import com.sylaria.mobile.engagement.context.TagManagerFieldInjector;
import com.sylaria.mobile.engagement.context.TagManagerFragment;
import com.sylaria.mobile.engagement.context.TemplateSelectorFieldInjector;
import com.sylaria.mobile.engagement.context.TemplateSelectorFragment;
import com.sylaria.mobile.engagement.data.room.EngagementDatabase;
import com.sylaria.mobile.fcld.firebase.FaceliftFirebaseMessagingService;
import com.sylaria.mobile.login.WelcomeActivity;
import com.sylaria.mobile.login.WelcomeActivityFieldInjector;
import com.sylaria.mobile.evsara_data.local.PublisherDatabase;
import com.sylaria.mobile.evsara_presentation.view.details.PostDetailsFragment;
import com.sylaria.mobile.evsara_presentation.view.details.PostDetailsFragmentInjector;
import com.sylaria.mobile.evsara_presentation.view.feed.PublisherFragment;
import com.sylaria.mobile.evsara_presentation.view.feed.PublisherFragmentInjector;
import com.sylaria.mobile.publisher.norteren.room.DalteBexProfileDatabase;
import com.sylaria.mobile.publisher.norteren.room.ProfileUsageDao;
import com.sylaria.mobile.publisher_daltebex.presentation.content_template.ContentTemplateFragment;
import com.sylaria.mobile.publisher_daltebex.presentation.content_template.ContentTemplateFragmentMembersInjector;
import com.sylaria.mobile.publisher_daltebex.presentation.content_template.ContentTemplateModule;
import com.sylaria.mobile.publisher_daltebex.presentation.content_template.ContentTemplateViewModel;
import com.sylaria.mobile.publisher_daltebex.presentation.content_template.ContentTemplateViewModelInjector;
import com.sylaria.mobile.publisher_daltebex.presentation.content_template.FeatureFlagsAlias;
import com.sylaria.mobile.publisher_daltebex.presentation.onboarding.OnboardingFeatureFlags;
import com.sylaria.mobile.publisher_daltebex.presentation.onboarding.OnboardingFragment;
import com.sylaria.mobile.publisher_daltebex.presentation.onboarding.OnboardingFragmentMembersInjector;
import com.sylaria.mobile.publisher_daltebex.presentation.post_creator.PostCreatorFeatureFlags;
import com.sylaria.mobile.publisher_daltebex.presentation.post_creator.PostCreatorFragment;
import com.sylaria.mobile.publisher_daltebex.presentation.post_creator.PostCreatorFragmentMembersInjector;
import com.sylaria.mobile.publisher_daltebex.presentation.post_creator.PostCreatorViewModel;
import com.sylaria.mobile.publisher_daltebex.presentation.post_progress.PostUploadFeatureFlags;
import com.sylaria.mobile.publisher_daltebex.presentation.post_progress.PostUploadFragment;
import com.sylaria.mobile.publisher_daltebex.presentation.post_progress.PostUploadFragmentMembersInjector;
import com.sylaria.mobile.publisher_daltebex.presentation.post_progress.PostUploadViewModel;
import com.sylaria.mobile.publisher_daltebex.presentation.post_review.PostReviewFeatureFlags;
import com.sylaria.mobile.publisher_daltebex.presentation.post_review.PostReviewFragment;
import com.sylaria.mobile.publisher_daltebex.presentation.post_review.PostReviewFragmentMembersInjector;
import com.sylaria.mobile.publisher_daltebex.presentation.post_review.PostReviewViewModel;
import com.sylaria.mobile.publisher_daltebex.presentation.post_review.SuccessFragment;
import com.sylaria.mobile.publisher_daltebex.presentation.post_review.SuccessFragmentMembersInjector;
import com.sylaria.mobile.publisher_daltebex.presentation.profile_selector.ProfileSelectorFragment;
import com.sylaria.mobile.publisher_daltebex.presentation.profile_selector.ProfileSelectorFragmentFields;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import app.legacytheme.LegacyThemeConfigurationStore;

import app.template.ContentTemplateApi;

import coredi.ApiClientModule_ProvideApiClientFactory;
import coredi.AppContextStoreModule_ProvideAppContextStoreFactory;
import coredi.AppIntegrationModule_ProvideAppIntegrationRepositoryFactory;
import coredi.FcAnalyticsModule_ProvideFcAnalyticsFactory;
import coredi.IdentityDaoModule_ProvideIdentityDaoFactory;
import coredi.IdentityRequestModule_ProvideIdentityAwareRequestHandlerFactory;
import coredi.IdentityStoreModule_ProvideIdentityStoreFactory;
import coredi.ItemDataSourceModule_ProvideItemDataSourceFactory;
import coredi.OkHttpBuilderModule_ProvideOkHttpBuilderFactory;
import coredi.OkHttpClientModule_ProvideOkHttpClientFactory;
import coredi.OwnerRepositoryModule_ProvideOwnerRepositoryFactory;
import coredi.RetrofitModule_ProvideRetrofitFactory;
import coredi.ServerConfigModule_ProvideServerConfigSourceFactory;
import coredi.UserDaoModule_ProvideUserDaoFactory;
import coredi.UserDatabaseModule_ProvideUserDatabaseFactory;
import coredi.UserSettingsApiModule_ProvideUserSettingsApiFactory;

import app.sentry.SentryOptions;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import engagement.dao.EngagementItemDao;
import engagement.dao.InboxDao;

import app.context.repository.ContextRepository;
import app.context.repository.MessageTemplatesRepository;

import engagementdi.ContextServiceModule_ProvideContextServiceFactory;
import engagementdi.EngagementApiModule_ProvideEngagementApiFactory;
import engagementdi.EngagementDatabaseModule_ProvideEngagementDatabaseFactory;
import engagementdi.EngagementItemDaoModule_ProvideEngagementItemDaoFactory;
import engagementdi.EngagementRetrofitModule_ProvideEngagementRetrofitFactory;
import engagementdi.InboxFeedModule_ProvideInboxFeedStoreFactory;
import engagementdi.InboxItemDaoModule_ProvideInboxItemDaoFactory;
import engagementdi.InboxStatsModule_ProvideInboxStatsApiFactory;
import engagementdi.MessageTemplateDaoModule_ProvideMessageTemplateDaoFactory;
import engagementdi.MessageTemplatesModule_ProvideMessageTemplatesServiceFactory;

import app.engagement.api.EngagementApi;
import app.engagement.api.InboxStatsApi;

import engagement.repository.inboxfeed.EngagementItemRepository;
import engagementrepository.InboxFeedStore;
import engagement.repository.inboxfeed.InboxRepository;

import engagementservice.ContextService;
import engagementservice.MessageTemplatesService;

import app.error.ExceptionMapper;

import app.fass.FassStrategiesApi;

import app.repository.CardSource;
import app.repository.FassStrategyRepository;
import app.repository.CardMediaSource;

import instantpostdi.ApiRetrofitModule_ProvideApiRetrofitFactory;
import instantpostdi.ContentTemplateApiModule_ProvideContentTemplateApiFactory;
import instantpostdi.FassStrategiesModule_ProvideFassStrategiesApiFactory;
import instantpostdi.MediaLibraryModule_ProvideMediaLibraryApiFactory;
import instantpostdi.EvsaRaRetrofitModule_ProvideEvsaRaRetrofitFactory;
import instantpostdi.SocialMediaApiModule_ProvideSocialMediaApiFactory;

import app.integrations.AppIntegrationRepository;
import app.integrations.IdentityAwareRequestHandler;

import intro.IntroFeatureFlags;
import app.onboarding2.LoginOnboardingStore;
import app.onboarding2.OnboardingViewModel;

import app.logging.AbstractFcLogger;
import logging.LoggerUserIdentifier;

import mediaupload.MediaLibraryApi;
import mediaupload.MediaLibraryUploader;

import app.data.templates.MessageTemplateDao;

import messaging.FirebaseMessagingServiceFieldInjector;

import app.sentry2.SentryConfigStore;

import Z6.PostViewState;

import postdetails.PostDetailsFeatureFlags;
import app.postdetails.PostDetailsViewModel;

import domain.PostSetRepository;

import postplandi.GraphqlModule_ProvideGraphqlServiceFactory;
import postplandi.EvsaRaRepositoryModule_ProvideEvsaRaRepositoryFactory;
import postplandi.PublisherDatabaseModule_ProvidePublisherDatabaseFactory;
import postplandi.PublisherMetaModule_ProvidePublisherMetaServiceFactory;
import postplandi.PublisherPlannerModule_ProvidePublisherPlannerServiceFactory;

import postset.PostSetFeatureFlags;
import postset.PostSetViewModel;

import app.preferences.DalteBexPreferences;

import app.settings.ui.SettingsFragment;
import profile.ProfileFragmentFieldInjector;

import profileusage.ProfileUsageRepository;

import profileusagedi.DalteBexProfileDatabaseModule_ProvideDalteBexProfileDatabaseFactory;
import profileusagedi.ProfileUsageDaoModule_ProvideProfileUsageDaoFactory;

import publisherdi.FassStrategyModule_ProvideFassStrategyRepositoryFactory;
import publisherdi.OnboardingModule_ProvideOnboardingRepositoryFactory;
import publisherdi.PreferencesModule_ProvidePreferencesRepositoryFactory;
import publisherdi.SharedPreferencesModule_ProvideSharedPreferencesFactory;
import publisherdi.TemplateRepositoryModule_ProvideContentTemplateRepositoryFactory;
import publisherdi.ThemeConfigModule_ProvideThemeConfigStoreFactory;

import app.evsara.remote.GraphqlService;
import app.evsara.remote.PublisherMetaService;
import app.evsara.remote.PublisherPlannerService;

import serverconfig.ServerConfigSource;

import session.ProfileRepository;
import session.SessionManager;

import publication.PublicationService;

import app.theme.ThemeConfigStore;

import uploaddi.UploadStatusModule_ProvideUploadStatusProviderFactory;

import uploadstatus.UploadStatusProvider;

import user.UserFeatureFlags;
import app.identity3.UserViewModel;

import usersettings.UserSettingsFeatureFlags;
import app.settings.UserSettingsOverviewViewModel;

import java.util.Map;
import java.util.Set;

import retrofit2.Retrofit;

/**
 * The only public members are builder() and the Builder type. Everything else is private and
 * reachable only through the root component that Builder.build() returns, or through the builders
 * that component hands out.
 */
public final class DaggerFaceliftComponent {
  /**
   * Returns a fresh Builder on each call. Builders share no state, so two separate builds produce
   * two independent graphs, each with its own set of DoubleCheck singletons.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Stays null until applicationModule(...) is called. build() refuses to run while it is null.
     */
    private ApplicationContextModule applicationModule;

    private Builder() {
    }

    /**
     * Preconditions.checkNotNull throws a NullPointerException here on null, so a null module is
     * reported at this call rather than later in build(). The method returns this to allow
     * chaining, and a second call replaces the module stored by the first.
     */
    public Builder applicationModule(ApplicationContextModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    /**
     * checkBuilderRequirement throws IllegalStateException when no module was ever set. When it
     * succeeds, the root component creates all of its provider objects, but no binding is built
     * yet: each DoubleCheck provider waits for its first get() before it calls into its
     * SwitchingProvider.
     */
    public CloudViewComponent build() {
      Preconditions.checkBuilderRequirement(applicationModule, ApplicationContextModule.class);
      return new AppComponentImpl(applicationModule);
    }
  }

  /**
   * Collects the two inputs a per-ViewModel component needs, the SavedStateHandle and the
   * ViewModelLifecycle, and passes them to ViewModelComponentImpl along with the parent components
   * it was created with. ActivityComponentImpl makes a new one of these builders each time it is
   * asked for one.
   */
  private static final class ViewModelComponentBuilder implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
    private final AppComponentImpl appComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelModule;

    private ViewModelComponentBuilder(AppComponentImpl appComponent,
        ActivityRetainedComponentImpl activityRetainedComponent) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
    }

    /**
     * Rejects null right away with a NullPointerException. The stored handle is the one that
     * ContextViewModel receives through case 1 of the ViewModel SwitchingProvider. Calling this
     * again overwrites the previous handle.
     */
    @Override
    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle module) {
      this.viewModelModule = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Each check throws IllegalStateException if the matching setter was never called. The order
     * of the two setter calls does not matter, because both values are only read here.
     */
    @Override
    public CloudHostComponent build() {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelModule, ViewModelLifecycle.class);
      return new ViewModelComponentImpl(appComponent, activityRetainedComponent, savedStateHandle, viewModelModule);
    }
  }

  /**
   * Holds the application and retained components plus the Activity to bind.
   * ActivityRetainedComponentImpl.activityComponentBuilder() creates a new one on each request, so
   * every activity gets its own ActivityComponentImpl.
   */
  private static final class ActivityComponentBuilder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
    private final AppComponentImpl appComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private Activity activity;

    private ActivityComponentBuilder(AppComponentImpl appComponent,
        ActivityRetainedComponentImpl activityRetainedComponent) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public ActivityComponentBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    /**
     * Throws IllegalStateException when activity() was not called. The Activity given here is the
     * one that case 0 of ActivityComponentImpl's SwitchingProvider passes to the AppUpdateHandler.
     */
    @Override
    public CloudActivityComponent build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityComponentImpl(appComponent, activityRetainedComponent, activity);
    }
  }

  /**
   * Unlike the activity and service builders, this one also carries the activity component,
   * because the fragment component forwards its ViewModel factory request to that activity
   * component.
   */
  private static final class FragmentComponentBuilder implements dagger.hilt.android.internal.builders.FragmentComponentBuilder {
    private final AppComponentImpl appComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private final ActivityComponentImpl activityComponent;

    private Fragment fragment;

    private FragmentComponentBuilder(AppComponentImpl appComponent,
        ActivityRetainedComponentImpl activityRetainedComponent, ActivityComponentImpl activityComponent) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityComponent = activityComponent;
    }

    @Override
    public FragmentComponentBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    /**
     * Throws IllegalStateException when fragment() was not called, and otherwise creates a fresh
     * FragmentComponentImpl that sits under the given activity component.
     */
    @Override
    public CloudFeatureComponent build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentComponentImpl(appComponent, activityRetainedComponent, activityComponent, fragment);
    }
  }

  /**
   * Services hang directly off the application component, with no retained or activity parent, so
   * a service can reach only app-wide bindings.
   */
  private static final class ServiceComponentBuilder implements dagger.hilt.android.internal.builders.ServiceComponentBuilder {
    private final AppComponentImpl appComponent;

    private Service service;

    private ServiceComponentBuilder(AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ServiceComponentBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    /**
     * Throws IllegalStateException without a Service; the resulting component is used only to
     * inject the messaging service.
     */
    @Override
    public CloudServiceComponent build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceInjectorImpl(appComponent, service);
    }
  }

  /**
   * Created by AppComponentImpl.retainedComponentBuilder(). It needs a SavedStateHandleHolder
   * before build() will succeed.
   */
  private static final class ActivityRetainedComponentBuilder implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
    private final AppComponentImpl appComponent;

    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedComponentBuilder(AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    /**
     * Fails with IllegalStateException if savedStateHandleHolder was not set; otherwise creates a
     * retained component whose only cached binding is the ActivityRetainedLifecycle.
     */
    @Override
    public CloudScreenComponent build() {
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedComponentImpl(appComponent, savedStateHandleHolder);
    }
  }

  /**
   * One instance is built for each ViewModel creation. Its providers are plain SwitchingProviders
   * with no DoubleCheck around them, so every get() constructs a new ViewModel. The repositories
   * those ViewModels receive still come from the application component's cached providers, so they
   * are shared.
   */
  private static final class ViewModelComponentImpl extends CloudHostComponent {
    private final AppComponentImpl appComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    /**
     * Self-reference handed to each SwitchingProvider, so that a switch case can call this
     * component's private helpers and read its savedStateHandle.
     */
    private final ViewModelComponentImpl viewModelComponent = this;

    private Provider<ContentTemplateViewModel> contentTemplateViewModel;

    private Provider<ContextViewModel> contextViewModel;

    private Provider<UserViewModel> userViewModel;

    private Provider<InboxViewModel> inboxViewModel;

    private Provider<OnboardingViewModel> onboardingViewModel;

    private Provider<MessageTemplateViewModel> messageTemplateViewModel;

    private Provider<com.sylaria.mobile.publisher_daltebex.presentation.onboarding.OnboardingViewModel> dalteBexOnboardingViewModel;

    private Provider<PostCreatorViewModel> postCreatorViewModel;

    private Provider<PostDetailsViewModel> postDetailsViewModel;

    private Provider<PostReviewViewModel> postReviewViewModel;

    private Provider<PostUploadViewModel> postUploadViewModel;

    private Provider<PostSetViewModel> postSetViewModel;

    private Provider<UserSettingsOverviewViewModel> userSettingsOverviewViewModel;

    /**
     * Kept so that case 1 of the SwitchingProvider can give this component's own handle to
     * ContextViewModel. It is assigned only in the constructor.
     */
    private SavedStateHandle savedStateHandle;

    /**
     * savedStateHandle is stored before initialize runs. initialize only creates the provider
     * objects, so no ViewModel is constructed while this component is being built.
     */
    private ViewModelComponentImpl(AppComponentImpl appComponent,
        ActivityRetainedComponentImpl activityRetainedComponent, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelModuleParam) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.savedStateHandle = savedStateHandleParam;
      initialize(savedStateHandleParam, viewModelModuleParam);

    }

    /**
     * Builds a new MediaLibraryUploader on every call around the app-wide MediaLibraryApi
     * singleton. Each PostUploadViewModel therefore gets its own uploader, but all of these
     * uploaders share a single API object.
     */
    private MediaLibraryUploader mediaLibraryUploader() {
      return new MediaLibraryUploader(appComponent.mediaLibraryApiProvider.get());
    }

    /**
     * Unscoped: each MessageTemplateViewModel gets a new repository assembled from four app-wide
     * singletons, namely the template DAO over the engagement database, the templates service,
     * OwnerRepository and ExceptionMapper.
     */
    private MessageTemplatesRepository messageTemplatesRepository() {
      return new MessageTemplatesRepository(appComponent.messageTemplateDaoProvider.get(), appComponent.messageTemplatesServiceProvider.get(), appComponent.ownerRepositoryProvider.get(), appComponent.exceptionMapperProvider.get());
    }

    @SuppressWarnings({
      "unchecked",
      "rawtypes"
    })
    private void initialize(final SavedStateHandle savedStateHandleParam, final ViewModelLifecycle viewModelModuleParam) {
      this.contentTemplateViewModel = new SwitchingProvider<>(appComponent, activityRetainedComponent, viewModelComponent, 0);
      this.contextViewModel = new SwitchingProvider<>(appComponent, activityRetainedComponent, viewModelComponent, 1);
      this.userViewModel = new SwitchingProvider<>(appComponent, activityRetainedComponent, viewModelComponent, 2);
      this.inboxViewModel = new SwitchingProvider<>(appComponent, activityRetainedComponent, viewModelComponent, 3);
      this.onboardingViewModel = new SwitchingProvider<>(appComponent, activityRetainedComponent, viewModelComponent, 4);
      this.messageTemplateViewModel = new SwitchingProvider<>(appComponent, activityRetainedComponent, viewModelComponent, 5);
      this.dalteBexOnboardingViewModel = new SwitchingProvider<>(appComponent, activityRetainedComponent, viewModelComponent, 6);
      this.postCreatorViewModel = new SwitchingProvider<>(appComponent, activityRetainedComponent, viewModelComponent, 7);
      this.postDetailsViewModel = new SwitchingProvider<>(appComponent, activityRetainedComponent, viewModelComponent, 8);
      this.postReviewViewModel = new SwitchingProvider<>(appComponent, activityRetainedComponent, viewModelComponent, 9);
      this.postUploadViewModel = new SwitchingProvider<>(appComponent, activityRetainedComponent, viewModelComponent, 10);
      this.postSetViewModel = new SwitchingProvider<>(appComponent, activityRetainedComponent, viewModelComponent, 11);
      this.userSettingsOverviewViewModel = new SwitchingProvider<>(appComponent, activityRetainedComponent, viewModelComponent, 12);
    }

    @SuppressWarnings({
      "unchecked",
      "rawtypes"
    })
    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      return LazyClassKeyMap.of((Map) ImmutableMap.builderWithExpectedSize(13).put(ContentTemplateViewModel.class.getName(), contentTemplateViewModel).put(ContextViewModel.class.getName(), contextViewModel).put(UserViewModel.class.getName(), userViewModel).put(InboxViewModel.class.getName(), inboxViewModel).put(OnboardingViewModel.class.getName(), onboardingViewModel).put(MessageTemplateViewModel.class.getName(), messageTemplateViewModel).put(com.sylaria.mobile.publisher_daltebex.presentation.onboarding.OnboardingViewModel.class.getName(), dalteBexOnboardingViewModel).put(PostCreatorViewModel.class.getName(), postCreatorViewModel).put(PostDetailsViewModel.class.getName(), postDetailsViewModel).put(PostReviewViewModel.class.getName(), postReviewViewModel).put(PostUploadViewModel.class.getName(), postUploadViewModel).put(PostSetViewModel.class.getName(), postSetViewModel).put(UserSettingsOverviewViewModel.class.getName(), userSettingsOverviewViewModel).build());
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      return ImmutableMap.of();
    }

    /**
     * ContentTemplateModule.provideViewModel first constructs the instance from the content
     * template repository. This method then sets OwnerRepository on the already-built object, so
     * that field is not yet set while the ViewModel's constructor runs.
     */
    private ContentTemplateViewModel injectContentTemplateViewModel(ContentTemplateViewModel instance) {
      ContentTemplateViewModelInjector.injectUserStore(instance, appComponent.ownerRepositoryProvider.get());
      return instance;
    }

    private static final class ViewModelClassNames {
      static String postUploadViewModel = "com.sylaria.mobile.publisher_daltebex.presentation.post_progress.f";

      static String onboardingViewModel = "i6.k";

      static String inboxViewModel = "com.sylaria.mobile.engagement.I";

      static String messageTemplateViewModel = "com.sylaria.mobile.engagement.L";

      static String contentTemplateViewModel = "com.sylaria.mobile.publisher_daltebex.presentation.content_template.t";

      static String dalteBexOnboardingViewModel = "com.sylaria.mobile.publisher_daltebex.presentation.onboarding.v";

      static String postCreatorViewModel = "com.sylaria.mobile.publisher_daltebex.presentation.post_creator.D";

      static String userViewModel = "h7.a";

      static String postReviewViewModel = "com.sylaria.mobile.publisher_daltebex.presentation.post_review.H";

      static String postSetViewModel = "w6.a";

      static String contextViewModel = "com.sylaria.mobile.engagement.f";

      static String postDetailsViewModel = "v6.a";

      static String userSettingsOverviewViewModel = "j7.J";
    }

    /**
     * A single class serves all thirteen ViewModel bindings. The id selects the case, and the
     * component references let a case reach the app-wide singletons and this component's helpers.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final AppComponentImpl appComponent;

      private final ActivityRetainedComponentImpl activityRetainedComponent;

      private final ViewModelComponentImpl viewModelComponent;

      private final int id;

      SwitchingProvider(AppComponentImpl appComponent2,
          ActivityRetainedComponentImpl activityRetainedComponent2, ViewModelComponentImpl viewModelComponent2,
          int id2) {
        this.appComponent = appComponent2;
        this.activityRetainedComponent = activityRetainedComponent2;
        this.viewModelComponent = viewModelComponent2;
        this.id = id2;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // The unchecked cast to T is correct only because initialize pairs each id with the field
        // of the matching type. For example, id 3 yields an InboxViewModel built from
        // InboxRepository, EngagementItemRepository and OwnerRepository. A second get() yields a
        // different InboxViewModel that wraps the same three repository instances.
        switch (id) {
          case 0: {
            // ContentTemplateViewModel
            return (T) viewModelComponent.injectContentTemplateViewModel(ContentTemplateModule.provideViewModel(appComponent.contentTemplateRepositoryProvider.get()));
          }

          // This is the only case that uses the per-ViewModel SavedStateHandle. Two
          // ContextViewModels share the app-wide ContextRepository and EngagementItemRepository,
          // but each one gets the handle of its own component.
          case 1: {
            // ContextViewModel
            return (T) new ContextViewModel(appComponent.contextRepositoryProvider.get(), appComponent.engagementItemRepositoryProvider.get(), viewModelComponent.savedStateHandle);
          }

          case 2: {
            // UserViewModel
            return (T) new UserViewModel(appComponent.ownerRepositoryProvider.get());
          }

          case 3: {
            // InboxViewModel
            return (T) new InboxViewModel(appComponent.inboxRepositoryProvider.get(), appComponent.engagementItemRepositoryProvider.get(), appComponent.ownerRepositoryProvider.get());
          }

          case 4: {
            // OnboardingViewModel
            return (T) new OnboardingViewModel(appComponent.onboardingPreferencesProvider.get());
          }

          // Goes through the messageTemplatesRepository() helper, so every
          // MessageTemplateViewModel gets a fresh repository built over shared singletons.
          case 5: {
            // MessageTemplateViewModel
            return (T) new MessageTemplateViewModel(viewModelComponent.messageTemplatesRepository());
          }

          case 6: {
            // DalteBexOnboardingViewModel
            return (T) new com.sylaria.mobile.publisher_daltebex.presentation.onboarding.OnboardingViewModel(appComponent.onboardingRepositoryProvider.get());
          }

          // The PostCreator, PostReview (case 9) and PostUpload (case 10) ViewModels all receive
          // the same PostViewState from the application component's DoubleCheck provider. Whatever
          // one of them stores in that object is therefore visible to the others, even though each
          // ViewModel is a separate instance.
          case 7: {
            // PostCreatorViewModel
            return (T) new PostCreatorViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationModule), appComponent.postViewStateProvider.get(), appComponent.ownerRepositoryProvider.get(), appComponent.onboardingRepositoryProvider.get(), appComponent.profileUsageRepositoryProvider.get());
          }

          // Takes the application context from the module rather than an Activity, and reads the
          // same cached post-set repository that PostSetViewModel and the reminder worker factory
          // use.
          case 8: {
            // PostDetailsViewModel
            return (T) new PostDetailsViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationModule), appComponent.evsaRaRepositoryProvider.get(), appComponent.fcAnalyticsProvider.get());
          }

          case 9: {
            // PostReviewViewModel
            return (T) new PostReviewViewModel(appComponent.postViewStateProvider.get(), appComponent.ownerRepositoryProvider.get(), appComponent.fassStrategyRepositoryProvider.get());
          }

          // The uploader comes from mediaLibraryUploader(), so it is new for each ViewModel.
          // PostViewState, OwnerRepository and the PublicationService are shared singletons.
          case 10: {
            // PostUploadViewModel
            return (T) new PostUploadViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationModule), appComponent.postViewStateProvider.get(), appComponent.ownerRepositoryProvider.get(), appComponent.socialMediaApiProvider.get(), viewModelComponent.mediaLibraryUploader());
          }

          // The upload status provider is an app-wide singleton, so every PostSetViewModel
          // observes the same instance.
          case 11: {
            // PostSetViewModel
            return (T) new PostSetViewModel(appComponent.evsaRaRepositoryProvider.get(), appComponent.ownerRepositoryProvider.get(), appComponent.uploadStatusProvider.get());
          }

          // All five arguments are app-wide singletons. Both theme stores are passed: the one
          // filled by case 18 of the root provider and the one filled by case 17.
          case 12: {
            // UserSettingsOverviewViewModel
            return (T) new UserSettingsOverviewViewModel(appComponent.ownerRepositoryProvider.get(), appComponent.profileRepositoryProvider.get(), appComponent.legacyThemeConfigurationStoreProvider.get(), appComponent.themeConfigStoreProvider.get(), appComponent.fcAnalyticsProvider.get());
          }

          // Reached only if a provider is made with an id outside 0 to 12. The AssertionError
          // carries the offending id.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Holds only the ActivityRetainedLifecycle and hands out activity component builders. Every
   * activity, fragment and ViewModel builder created beneath it carries this instance as a parent.
   */
  private static final class ActivityRetainedComponentImpl extends CloudScreenComponent {
    private final AppComponentImpl appComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent = this;

    private Provider<ActivityRetainedLifecycle> activityRetainedLifecycleProvider;

    private ActivityRetainedComponentImpl(AppComponentImpl appComponent, SavedStateHandleHolder activityRetainedModuleParam) {
      this.appComponent = appComponent;

      initialize(activityRetainedModuleParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandleHolder activityRetainedModuleParam) {
      // DoubleCheck makes getActivityRetainedLifecycle() return the same lifecycle object for as
      // long as this retained component exists.
      this.activityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, activityRetainedComponent, 0));
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return activityRetainedLifecycleProvider.get();
    }

    /**
     * Returns a new builder on every call. Each activity component made through it keeps this
     * retained component as its parent.
     */
    @Override
    public dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityComponentBuilder(appComponent, activityRetainedComponent);
    }

    /**
     * Has only id 0. The switch still exists so that the structure matches the other components;
     * any other id throws.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final AppComponentImpl appComponent;

      private final ActivityRetainedComponentImpl activityRetainedComponent;

      private final int id;

      SwitchingProvider(AppComponentImpl appComponent, ActivityRetainedComponentImpl activityRetainedComponent,
          int id) {
        this.appComponent = appComponent;
        this.activityRetainedComponent = activityRetainedComponent;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: {
            // ActivityRetainedLifecycle
            return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
          }

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Per-service component whose only job is field injection of the messaging service, using the
   * app-wide FcAnalytics instance.
   */
  private static final class ServiceInjectorImpl extends CloudServiceComponent {
    private final AppComponentImpl appComponent;

    private final ServiceInjectorImpl serviceInjector = this;

    private ServiceInjectorImpl(AppComponentImpl appComponent, Service service) {
      this.appComponent = appComponent;

    }

    private FaceliftFirebaseMessagingService injectFaceliftFirebaseMessagingService2(
        FaceliftFirebaseMessagingService instance) {
      FirebaseMessagingServiceFieldInjector.setFcAnalytics(instance, appComponent.fcAnalyticsProvider.get());
      return instance;
    }

    /**
     * Delegates to the private helper, which returns the same instance; the returned value is
     * discarded here.
     */
    @Override
    public void injectFaceliftFirebaseMessagingService(FaceliftFirebaseMessagingService service) {
      injectFaceliftFirebaseMessagingService2(service);
    }
  }

  /**
   * AppConfigService and AppUpdateHandler are cached in this per-activity component. Each activity
   * component builds its own pair on first use and reuses it for the activity it injects, while
   * every other dependency comes from the app component.
   */
  private static final class ActivityComponentImpl extends CloudActivityComponent {
    private final AppComponentImpl appComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private final ActivityComponentImpl activityComponent = this;

    private Provider<AppConfigService> appConfigService;

    private Provider<AppUpdateHandler> appUpdateHandler;

    /**
     * Read by case 0 of the SwitchingProvider to build the AppUpdateHandler, which is why that
     * binding lives here rather than at the application level.
     */
    private Activity activity;

    private ActivityComponentImpl(AppComponentImpl appComponent,
        ActivityRetainedComponentImpl activityRetainedComponent, Activity activityParam) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activity = activityParam;
      initialize(activityParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final Activity activityParam) {
      // Construction is deferred, so what matters is that both fields are assigned before the
      // first get(). Case 0 reads activityComponent.appConfigService, which is already non-null by
      // the time the handler is first requested.
      this.appConfigService = DoubleCheck.provider(new SwitchingProvider<>(appComponent, activityRetainedComponent, activityComponent, 1));
      this.appUpdateHandler = DoubleCheck.provider(new SwitchingProvider<>(appComponent, activityRetainedComponent, activityComponent, 0));
    }

    @Override
    public void injectMainActivity(MainActivity arg0) {
      injectMainActivity2(arg0);
    }

    @Override
    public void injectWelcomeActivity(WelcomeActivity arg0) {
      injectWelcomeActivity2(arg0);
    }

    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      return LazyClassKeyMap.of(ImmutableMap.<String, Boolean>builderWithExpectedSize(13).put(ContentTemplateViewModel.class.getName(), FeatureFlagsAlias.provide()).put(ContextViewModel.class.getName(), FeatureFlags.provide()).put(UserViewModel.class.getName(), UserFeatureFlags.provide()).put(InboxViewModel.class.getName(), InboxFeatureFlags.provide()).put(OnboardingViewModel.class.getName(), IntroFeatureFlags.provide()).put(MessageTemplateViewModel.class.getName(), MessageTemplateFeatureFlags.provide()).put(com.sylaria.mobile.publisher_daltebex.presentation.onboarding.OnboardingViewModel.class.getName(), OnboardingFeatureFlags.provide()).put(PostCreatorViewModel.class.getName(), PostCreatorFeatureFlags.provide()).put(PostDetailsViewModel.class.getName(), PostDetailsFeatureFlags.provide()).put(PostReviewViewModel.class.getName(), PostReviewFeatureFlags.provide()).put(PostUploadViewModel.class.getName(), PostUploadFeatureFlags.provide()).put(PostSetViewModel.class.getName(), PostSetFeatureFlags.provide()).put(UserSettingsOverviewViewModel.class.getName(), UserSettingsFeatureFlags.provide()).build());
    }

    /**
     * Makes nine setter calls. loggerUserIdentifier() is not cached, so each injection builds a
     * new logger and a new LoggerUserIdentifier. appUpdateHandler.get() returns the instance
     * cached in this activity component, and NavigationEvents is the single app-wide instance.
     */
    private MainActivity injectMainActivity2(MainActivity instance) {
      MainActivityFieldInjector.setProfileRepository(instance, appComponent.profileRepositoryProvider.get());
      MainActivityFieldInjector.setUserStore(instance, appComponent.ownerRepositoryProvider.get());
      MainActivityFieldInjector.setAppUpdateHandler(instance, appUpdateHandler.get());
      MainActivityFieldInjector.setThemeConfigurationStore(instance, appComponent.themeConfigStoreProvider.get());
      MainActivityFieldInjector.setLegacyThemeConfigurationStore(instance, appComponent.legacyThemeConfigurationStoreProvider.get());
      MainActivityFieldInjector.setFcAnalytics(instance, appComponent.fcAnalyticsProvider.get());
      MainActivityFieldInjector.setAppIntegrationsRepository(instance, appComponent.appIntegrationsRepositoryProvider.get());
      MainActivityFieldInjector.setNavigationState(instance, appComponent.navigationEventsProvider.get());
      MainActivityFieldInjector.setLoggerUserIdentifier(instance, appComponent.loggerUserIdentifier());
      return instance;
    }

    private static final class ActivityClassNames {
      static String userSettingsOverviewViewModel = "j7.J";

      static String postCreatorViewModel = "com.sylaria.mobile.publisher_daltebex.presentation.post_creator.D";

      static String contextViewModel = "com.sylaria.mobile.engagement.f";

      static String postDetailsViewModel = "v6.a";

      static String userViewModel = "h7.a";

      static String postReviewViewModel = "com.sylaria.mobile.publisher_daltebex.presentation.post_review.H";

      static String postUploadViewModel = "com.sylaria.mobile.publisher_daltebex.presentation.post_progress.f";

      static String dalteBexOnboardingViewModel = "com.sylaria.mobile.publisher_daltebex.presentation.onboarding.v";

      static String onboardingViewModel = "i6.k";

      static String postSetViewModel = "w6.a";

      static String messageTemplateViewModel = "com.sylaria.mobile.engagement.L";

      static String contentTemplateViewModel = "com.sylaria.mobile.publisher_daltebex.presentation.content_template.t";

      static String inboxViewModel = "com.sylaria.mobile.engagement.I";
    }

    /**
     * ProfileRepository and OwnerRepository are the same app-wide objects that MainActivity
     * receives. The AppUpdateHandler, however, is the one cached in whichever activity component
     * performs this injection.
     */
    private WelcomeActivity injectWelcomeActivity2(WelcomeActivity instance) {
      WelcomeActivityFieldInjector.setProfileRepository(instance, appComponent.profileRepositoryProvider.get());
      WelcomeActivityFieldInjector.setAppUpdateHandler(instance, appUpdateHandler.get());
      WelcomeActivityFieldInjector.setUserStore(instance, appComponent.ownerRepositoryProvider.get());
      return instance;
    }

    /**
     * Each call creates a new builder bound to this activity component, so every fragment
     * component built from it forwards ViewModel factory requests back to this activity component.
     */
    @Override
    public dagger.hilt.android.internal.builders.FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentComponentBuilder(appComponent, activityRetainedComponent, activityComponent);
    }

    /**
     * A new builder is returned on each call, parented to this activity's retained component.
     */
    @Override
    public dagger.hilt.android.internal.builders.ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelComponentBuilder(appComponent, activityRetainedComponent);
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelComponentBuilder(appComponent, activityRetainedComponent));
    }

    /**
     * Handles the two activity-scoped ids. Both are wrapped in DoubleCheck by initialize, so get()
     * runs at most once per id for each activity component.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final AppComponentImpl appComponent;

      private final ActivityRetainedComponentImpl activityRetainedComponent;

      private final ActivityComponentImpl activityComponent;

      private final int id;

      SwitchingProvider(AppComponentImpl appComponent, ActivityRetainedComponentImpl activityRetainedComponent,
          ActivityComponentImpl activityComponent, int id) {
        this.appComponent = appComponent;
        this.activityRetainedComponent = activityRetainedComponent;
        this.activityComponent = activityComponent;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          // This binding needs the Activity, so it cannot be built in the application component.
          // Its AppConfigService comes from this component's cache (id 1), while AppUpdateStore,
          // ThemeConfigStore and SentryConfigStore are app-wide singletons.
          case 0: {
            // AppUpdateHandler
            return (T) AppUpdateHandlerModule_ProvideAppUpdateHandlerFactory.provideAppUpdateHandler(activityComponent.activity, appComponent.appUpdateStoreProvider.get(), activityComponent.appConfigService.get(), appComponent.themeConfigStoreProvider.get(), appComponent.sentryConfigStoreProvider.get());
          }

          // Built from the app-wide ServerConfigSource and UserAgentInterceptor. Only the
          // AppUpdateHandler in case 0 reads this cached instance.
          case 1: {
            // AppConfigService
            return (T) AppConfigServiceModule_ProvideAppConfigServiceFactory.provideAppConfigService(appComponent.serverConfigSourceProvider.get(), appComponent.userAgentInterceptorProvider.get());
          }

          // Any id other than 0 or 1 is a wiring error and throws AssertionError with that id.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Per-fragment component with no cached bindings of its own. Each inject overload forwards to a
   * helper that sets fields from app-wide singletons, and the ViewModel factory is borrowed from
   * the activity component.
   */
  private static final class FragmentComponentImpl extends CloudFeatureComponent {
    private final AppComponentImpl appComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private final ActivityComponentImpl activityComponent;

    private final FragmentComponentImpl fragmentComponent = this;

    private FragmentComponentImpl(AppComponentImpl appComponent,
        ActivityRetainedComponentImpl activityRetainedComponent, ActivityComponentImpl activityComponent,
        Fragment fragmentParam) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityComponent = activityComponent;

    }

    /**
     * The uploader comes from getPostRepository(), which builds a new MediaLibraryUploader for
     * each injection; the analytics and theme store are app-wide singletons.
     */
    private PostReviewFragment injectPostReviewFragment(PostReviewFragment instance) {
      PostReviewFragmentMembersInjector.injectAnalytics(instance, appComponent.fcAnalyticsProvider.get());
      PostReviewFragmentMembersInjector.injectThemeConfigStore(instance, appComponent.themeConfigStoreProvider.get());
      PostReviewFragmentMembersInjector.injectMediaLibraryUploader(instance, getPostRepository());
      return instance;
    }

    /**
     * Sets the same analytics and theme store that the other fragments receive; no repository is
     * injected here.
     */
    private ContentTemplateFragment injectContentTemplateFragment(ContentTemplateFragment instance) {
      ContentTemplateFragmentMembersInjector.setAnalytics(instance, appComponent.fcAnalyticsProvider.get());
      ContentTemplateFragmentMembersInjector.setThemeConfigStore(instance, appComponent.themeConfigStoreProvider.get());
      return instance;
    }

    /**
     * Receives the app-wide OwnerRepository, the same instance that every ViewModel and activity
     * in this graph uses.
     */
    private ProfileSelectorFragment injectProfileSelectorFragment(ProfileSelectorFragment instance) {
      ProfileSelectorFragmentFields.injectThemeConfigStore(instance, appComponent.themeConfigStoreProvider.get());
      ProfileSelectorFragmentFields.injectOwnerRepository(instance, appComponent.ownerRepositoryProvider.get());
      return instance;
    }

    /**
     * Receives both theme stores, the one from case 18 and the one from case 17 of the root
     * provider, along with OwnerRepository.
     */
    private InboxFragment injectInboxFragment(InboxFragment instance) {
      InboxFragmentFieldSetters.injectLegacyThemeConfigurationStore(instance, appComponent.legacyThemeConfigurationStoreProvider.get());
      InboxFragmentFieldSetters.injectThemeConfigStore(instance, appComponent.themeConfigStoreProvider.get());
      InboxFragmentFieldSetters.injectOwnerRepository(instance, appComponent.ownerRepositoryProvider.get());
      return instance;
    }

    /**
     * ProfileUsageRepository is the singleton built over the profile database DAO, the same one
     * that PostCreatorViewModel receives.
     */
    private SuccessFragment injectSuccessFragment(SuccessFragment instance) {
      SuccessFragmentMembersInjector.injectThemeConfigStore(instance, appComponent.themeConfigStoreProvider.get());
      SuccessFragmentMembersInjector.injectAnalytics(instance, appComponent.fcAnalyticsProvider.get());
      SuccessFragmentMembersInjector.injectProfileUsageRepository(instance, appComponent.profileUsageRepositoryProvider.get());
      return instance;
    }

    private TemplateSelectorFragment injectTemplateSelectorFragment(TemplateSelectorFragment instance) {
      TemplateSelectorFieldInjector.injectAnalyticsTracker(instance, appComponent.fcAnalyticsProvider.get());
      return instance;
    }

    private TagManagerFragment injectTagManagerFragment(TagManagerFragment instance) {
      TagManagerFieldInjector.injectUserStore(instance, appComponent.ownerRepositoryProvider.get());
      return instance;
    }

    /**
     * Injects a SettingsFragment through ProfileFragmentFieldInjector with the tracker,
     * OwnerRepository and the theme store.
     */
    private SettingsFragment injectProfileFragment(SettingsFragment instance) {
      ProfileFragmentFieldInjector.injectTracker(instance, appComponent.fcAnalyticsProvider.get());
      ProfileFragmentFieldInjector.injectOwnerRepository(instance, appComponent.ownerRepositoryProvider.get());
      ProfileFragmentFieldInjector.injectThemeConfigStore(instance, appComponent.themeConfigStoreProvider.get());
      return instance;
    }

    private PostCreatorFragment injectPostCreatorFragment(PostCreatorFragment instance) {
      PostCreatorFragmentMembersInjector.injectThemeConfigStore(instance, appComponent.themeConfigStoreProvider.get());
      PostCreatorFragmentMembersInjector.injectOwnerRepository(instance, appComponent.ownerRepositoryProvider.get());
      return instance;
    }

    /**
     * The onboarding repository here is the same cached instance that the onboarding ViewModel in
     * case 6 and PostCreatorViewModel receive.
     */
    private OnboardingFragment injectOnboardingFragment(OnboardingFragment instance) {
      OnboardingFragmentMembersInjector.injectAnalytics(instance, appComponent.fcAnalyticsProvider.get());
      OnboardingFragmentMembersInjector.injectThemeConfigStore(instance, appComponent.themeConfigStoreProvider.get());
      OnboardingFragmentMembersInjector.injectOnboardingRepository(instance, appComponent.onboardingRepositoryProvider.get());
      return instance;
    }

    private OwnerSelectorFragment injectOwnerSelectorFragment(OwnerSelectorFragment instance) {
      OwnerSelectorFieldInjector.injectUserStore(instance, appComponent.ownerRepositoryProvider.get());
      return instance;
    }

    private PostUploadFragment injectPostUploadFragment(PostUploadFragment instance) {
      PostUploadFragmentMembersInjector.injectThemeConfigStore(instance, appComponent.themeConfigStoreProvider.get());
      return instance;
    }

    private PostDetailsFragment injectPostDetailsFragment(PostDetailsFragment instance) {
      PostDetailsFragmentInjector.setThemeConfigStore(instance, appComponent.themeConfigStoreProvider.get());
      return instance;
    }

    /**
     * Sets the tracker and user store; both are app-wide singletons.
     */
    private ReplySettingsSelector injectReplySettingsSelector(ReplySettingsSelector instance) {
      ReplySettingsSelectorFieldInjector.injectTracker(instance, appComponent.fcAnalyticsProvider.get());
      ReplySettingsSelectorFieldInjector.injectUserStore(instance, appComponent.ownerRepositoryProvider.get());
      return instance;
    }

    private InboxDetails injectInboxDetails(InboxDetails instance) {
      InboxDetailsFieldInjector.injectThemeConfigurationStore(instance, appComponent.themeConfigStoreProvider.get());
      InboxDetailsFieldInjector.injectUserStore(instance, appComponent.ownerRepositoryProvider.get());
      return instance;
    }

    /**
     * Like InboxFragment, this fragment receives both theme stores.
     */
    private PublisherFragment injectPublisherFragment(PublisherFragment instance) {
      PublisherFragmentInjector.setThemeConfigStore(instance, appComponent.themeConfigStoreProvider.get());
      PublisherFragmentInjector.setThemeConfiguration(instance, appComponent.legacyThemeConfigurationStoreProvider.get());
      return instance;
    }

    /**
     * These overloads are chosen at compile time by the static type of the argument, so a caller
     * holding a fragment typed as Fragment cannot reach them without a cast to the concrete class.
     */
    @Override
    public void inject(TemplateSelectorFragment templateSelectorFragment) {
      injectTemplateSelectorFragment(templateSelectorFragment);
    }

    @Override
    public void inject(PostReviewFragment postReviewFragment) {
      injectPostReviewFragment(postReviewFragment);
    }

    @Override
    public void inject(ReplySettingsSelector replySettingsSelector) {
      injectReplySettingsSelector(replySettingsSelector);
    }

    @Override
    public void inject(ContentTemplateFragment contentTemplateFragment) {
      injectContentTemplateFragment(contentTemplateFragment);
    }

    @Override
    public void inject(SettingsFragment profileFragment) {
      injectProfileFragment(profileFragment);
    }

    @Override
    public void inject(PostDetailsFragment postDetailsFragment) {
      injectPostDetailsFragment(postDetailsFragment);
    }

    @Override
    public void inject(ProfileSelectorFragment profileSelectorFragment) {
      injectProfileSelectorFragment(profileSelectorFragment);
    }

    @Override
    public void inject(OwnerSelectorFragment ownerSelectorFragment) {
      injectOwnerSelectorFragment(ownerSelectorFragment);
    }

    @Override
    public void inject(OnboardingFragment onboardingFragment) {
      injectOnboardingFragment(onboardingFragment);
    }

    @Override
    public void inject(PostCreatorFragment postCreatorFragment) {
      injectPostCreatorFragment(postCreatorFragment);
    }

    @Override
    public void inject(InboxFragment inboxFragment) {
      injectInboxFragment(inboxFragment);
    }

    @Override
    public void inject(PostUploadFragment postUploadFragment) {
      injectPostUploadFragment(postUploadFragment);
    }

    @Override
    public void inject(SuccessFragment successFragment) {
      injectSuccessFragment(successFragment);
    }

    @Override
    public void inject(InboxDetails inboxDetails) {
      injectInboxDetails(inboxDetails);
    }

    @Override
    public void inject(PublisherFragment publisherFragment) {
      injectPublisherFragment(publisherFragment);
    }

    @Override
    public void inject(TagManagerFragment tagManagerFragment) {
      injectTagManagerFragment(tagManagerFragment);
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityComponent.getHiltInternalFactoryFactory();
    }

    /**
     * Builds a new MediaLibraryUploader on every call, wrapping the app-wide MediaLibraryApi
     * singleton.
     */
    private MediaLibraryUploader getPostRepository() {
      return new MediaLibraryUploader(appComponent.mediaLibraryApiProvider.get());
    }
  }

  /**
   * Root component. Its provider fields are all DoubleCheck singletons that live as long as this
   * object, while the logger chain and the worker factory are rebuilt every time one of them is
   * requested.
   */
  private static final class AppComponentImpl extends CloudViewComponent {
    /**
     * Self-reference passed to each SwitchingProvider so that a case can read any sibling provider
     * field through it.
     */
    private final AppComponentImpl appComponent = this;

    private Provider<FcAnalytics> fcAnalyticsProvider;

    private Provider<ProfileRepository> profileRepositoryProvider;

    private Provider<SessionManager> sessionManagerProvider;

    private Provider<UserAgentInterceptor> userAgentInterceptorProvider;

    /**
     * First of two OkHttpClient singletons. Built in case 5 from SessionManager and
     * UserAgentInterceptor, it feeds only retrofitProvider.
     */
    private Provider<OkHttpClient> okHttpClientProvider;

    private Provider<ServerConfigSource> serverConfigSourceProvider;

    /**
     * First of four Retrofit singletons. This one sits over okHttpClientProvider and serves only
     * UserSettingsApi.
     */
    private Provider<Retrofit> retrofitProvider;

    private Provider<UserSettingsApi> userSettingsApiProvider;

    private Provider<UserDatabase> userDatabaseProvider;

    private Provider<UserDao> userDaoProvider;

    private Provider<IdentityDao> identityDaoProvider;

    private Provider<IdentityStore> identityStoreProvider;

    private Provider<ApiClient> apiClientProvider;

    private Provider<ItemDataSource> itemDataSourceProvider;

    private Provider<OwnerRepository> ownerRepositoryProvider;

    private Provider<SentryConfigStore> sentryConfigStoreProvider;

    private Provider<AppUpdateStore> appUpdateStoreProvider;

    private Provider<ThemeConfigStore> themeConfigStoreProvider;

    private Provider<LegacyThemeConfigurationStore> legacyThemeConfigurationStoreProvider;

    private Provider<IdentityAwareRequestHandler> identityAwareRequestHandlerProvider;

    private Provider<AppIntegrationRepository> appIntegrationsRepositoryProvider;

    private Provider<SharedPreferences> sharedPreferencesProvider;

    private Provider<DalteBexPreferences> preferencesRepositoryProvider;

    private Provider<CardMediaSource> onboardingRepositoryProvider;

    private Provider<IdentityHeaderInterceptor> identityHeaderInterceptorProvider;

    private Provider<MediaLibraryApi> mediaLibraryApiProvider;

    private Provider<DalteBexProfileDatabase> dalteBexProfileDatabaseProvider;

    private Provider<ProfileUsageDao> profileUsageDaoProvider;

    private Provider<ProfileUsageRepository> profileUsageRepositoryProvider;

    /**
     * A second OkHttpClient singleton, separate from okHttpClientProvider. Case 32 also adds the
     * IdentityHeaderInterceptor, and this client backs the api, engagement and evsaRa Retrofit
     * instances as well as the planner, GraphQL and meta services.
     */
    private Provider<OkHttpClient> okHttpBuilderProvider;

    private Provider<Retrofit> apiRetrofitProvider;

    private Provider<ContentTemplateApi> contentTemplateApiProvider;

    private Provider<CardSource> contentTemplateRepositoryProvider;

    private Provider<Retrofit> engagementRetrofitProvider;

    private Provider<ContextService> contextServiceProvider;

    private Provider<EngagementApi> engagementApiProvider;

    private Provider<EngagementDatabase> engagementDatabaseProvider;

    private Provider<EngagementItemDao> engagementItemDaoProvider;

    private Provider<InboxStatsApi> inboxStatsApiProvider;

    private Provider<InboxDao> inboxItemDaoProvider;

    private Provider<InboxFeedStore> inboxFeedStoreProvider;

    private Provider<ExceptionMapper> exceptionMapperProvider;

    private Provider<InboxRepository> inboxRepositoryProvider;

    private Provider<EngagementItemRepository> engagementItemRepositoryProvider;

    private Provider<ContextRepository> contextRepositoryProvider;

    private Provider<LoginOnboardingStore> onboardingPreferencesProvider;

    private Provider<MessageTemplateDao> messageTemplateDaoProvider;

    private Provider<MessageTemplatesService> messageTemplatesServiceProvider;

    /**
     * A single PostViewState for the whole application. It is shared by the post creator, review
     * and upload ViewModels and outlives any one activity.
     */
    private Provider<PostViewState> postViewStateProvider;

    private Provider<PublisherDatabase> publisherDatabaseProvider;

    private Provider<PublisherPlannerService> publisherPlannerServiceProvider;

    private Provider<GraphqlService> graphqlServiceProvider;

    private Provider<PublisherMetaService> publisherMetaServiceProvider;

    private Provider<PostSetRepository> evsaRaRepositoryProvider;

    private Provider<Retrofit> evsaRaRetrofitProvider;

    private Provider<FassStrategiesApi> fassStrategiesApiProvider;

    private Provider<FassStrategyRepository> fassStrategyRepositoryProvider;

    private Provider<PublicationService> socialMediaApiProvider;

    private Provider<UploadStatusProvider> uploadStatusProvider;

    private Provider<NavigationEvents> navigationEventsProvider;

    /**
     * The source of the application Context and Application that many switch cases read.
     */
    private ApplicationContextModule applicationModule;

    /**
     * All three initialize steps must finish before the component is returned, because switch
     * cases read sibling provider fields through appComponent, and a field that was never set
     * would throw NullPointerException on first get(). The three methods run in sequence, so
     * splitting the work across them does not change the result.
     */
    private AppComponentImpl(ApplicationContextModule applicationModuleParam) {
      this.applicationModule = applicationModuleParam;
      initialize(applicationModuleParam);
      initialize2(applicationModuleParam);
      initialize3(applicationModuleParam);

    }

    /**
     * Builds a new AbstractFcLogger on each call from the application context and freshly built
     * crash-reporting options.
     */
    private AbstractFcLogger repositoryHolder() {
      return FcLoggerModule_ProvideFcLoggerFactory.provideFcLogger(ApplicationContextModule_ProvideContextFactory.provideContext(applicationModule), networkInterceptors());
    }

    /**
     * Builds new SentryOptions on each call from the cached SentryConfigStore and
     * ServerConfigSource; the options themselves are not kept.
     */
    private SentryOptions networkInterceptors() {
      return CrashReportingModule_ProvideCrashReportingOptionsFactory.provideCrashReportingOptions(sentryConfigStoreProvider.get(), serverConfigSourceProvider.get());
    }

    /**
     * Each call runs the whole chain again: it builds new options, a new logger, and then a new
     * LoggerUserIdentifier over the cached OwnerRepository. The application and MainActivity
     * therefore receive different identifiers.
     */
    private LoggerUserIdentifier loggerUserIdentifier() {
      return LoggerOptionsModule_ProvideLoggerOptionsFactory.provideLoggerOptions(ownerRepositoryProvider.get(), repositoryHolder());
    }

    /**
     * The worker map holds the reminder worker's assisted factory under the worker's class name.
     */
    private HiltWorkerFactory hiltWorkerFactory() {
      // Passes the provider fields themselves rather than their values, so OwnerRepository and the
      // post-set repository are resolved only when a reminder worker is created. The lambda builds
      // a new assisted factory every time the map entry is read.
      return WorkerFactoryModule_ProvideFactoryFactory.provideFactory(ImmutableMap.<String, javax.inject.Provider<WorkerAssistedFactory<? extends ListenableWorker>>>of(PublishingReminderWorker.class.getName(), () -> new PublishingReminderWorker_AssistedFactory(ownerRepositoryProvider, evsaRaRepositoryProvider)));
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationContextModule applicationModuleParam) {
      this.fcAnalyticsProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, 0));
      this.profileRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, 7));
      this.sessionManagerProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, 6));
      this.userAgentInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, 8));
      this.okHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, 5));
      this.serverConfigSourceProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, 9));
      this.retrofitProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, 4));
      this.userSettingsApiProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, 3));
      this.userDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, 11));
      this.userDaoProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, 10));
      this.identityDaoProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, 12));
      this.identityStoreProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, 13));
      this.apiClientProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, 14));
      this.itemDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, 2));
      this.ownerRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, 1));
      this.sentryConfigStoreProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, 15));
      this.appUpdateStoreProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, 16));
      this.themeConfigStoreProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, 17));
      this.legacyThemeConfigurationStoreProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, 18));
      this.identityAwareRequestHandlerProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, 20));
      this.appIntegrationsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, 19));
      this.sharedPreferencesProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, 23));
      this.preferencesRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, 22));
      this.onboardingRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, 21));
      this.identityHeaderInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, 25));
    }

    @SuppressWarnings("unchecked")
    private void initialize2(final ApplicationContextModule applicationModuleParam) {
      this.mediaLibraryApiProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, 24));
      this.dalteBexProfileDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, 28));
      this.profileUsageDaoProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, 27));
      this.profileUsageRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, 26));
      this.okHttpBuilderProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, 32));
      this.apiRetrofitProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, 31));
      this.contentTemplateApiProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, 30));
      this.contentTemplateRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, 29));
      this.engagementRetrofitProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, 35));
      this.contextServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, 34));
      this.engagementApiProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, 37));
      this.engagementDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, 39));
      this.engagementItemDaoProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, 38));
      this.inboxStatsApiProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, 41));
      this.inboxItemDaoProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, 42));
      this.inboxFeedStoreProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, 43));
      this.exceptionMapperProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, 44));
      this.inboxRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, 40));
      this.engagementItemRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, 36));
      this.contextRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, 33));
      this.onboardingPreferencesProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, 45));
      this.messageTemplateDaoProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, 46));
      this.messageTemplatesServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, 47));
      this.postViewStateProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, 48));
      this.publisherDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, 50));
    }

    @SuppressWarnings("unchecked")
    private void initialize3(final ApplicationContextModule applicationModuleParam) {
      this.publisherPlannerServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, 51));
      this.graphqlServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, 52));
      this.publisherMetaServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, 53));
      this.evsaRaRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, 49));
      this.evsaRaRetrofitProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, 56));
      this.fassStrategiesApiProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, 55));
      this.fassStrategyRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, 54));
      this.socialMediaApiProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, 57));
      this.uploadStatusProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, 58));
      this.navigationEventsProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, 59));
    }

    @Override
    public dagger.hilt.android.internal.builders.ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceComponentBuilder(appComponent);
    }

    @Override
    public dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedComponentBuilder(appComponent);
    }

    @Override
    public void injectFaceliftCloudApplication(FaceliftCloudApplication arg0) {
      injectFaceliftCloudApplication2(arg0);
    }

    /**
     * The worker factory and the logger identifier are built fresh here, while FcAnalytics is the
     * cached singleton that the activities and fragments also receive.
     */
    private FaceliftCloudApplication injectFaceliftCloudApplication2(
        FaceliftCloudApplication instance) {
      FaceliftCloudApplicationFieldInjector.setWorkerFactory(instance, hiltWorkerFactory());
      FaceliftCloudApplicationFieldInjector.setFcAnalytics(instance, fcAnalyticsProvider.get());
      FaceliftCloudApplicationFieldInjector.setLoggerUserIdentifier(instance, loggerUserIdentifier());
      return instance;
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return ImmutableSet.of();
    }

    /**
     * Ids 0 to 59 map to the application-level bindings. A case reads its dependencies through
     * appComponent's DoubleCheck fields, so each dependency is built at most once no matter how
     * many cases request it. A case that reached back to a binding still under construction would
     * recurse into itself.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final AppComponentImpl appComponent;

      private final int id;

      SwitchingProvider(AppComponentImpl appComponent, int id) {
        this.appComponent = appComponent;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          // Has no dependencies, so this is the cheapest singleton and can be resolved first from
          // anywhere.
          case 0: {
            // FcAnalytics
            return (T) FcAnalyticsModule_ProvideFcAnalyticsFactory.provideFcAnalytics();
          }

          case 1: {
            // OwnerRepository
            return (T) OwnerRepositoryModule_ProvideOwnerRepositoryFactory.provideOwnerRepository(appComponent.itemDataSourceProvider.get());
          }

          // Uses five singletons. The user DAO and the identity DAO both come from the same
          // UserDatabase (case 11).
          case 2: {
            // ItemDataSource
            return (T) ItemDataSourceModule_ProvideItemDataSourceFactory.provideItemDataSource(appComponent.userSettingsApiProvider.get(), appComponent.userDaoProvider.get(), appComponent.identityDaoProvider.get(), appComponent.identityStoreProvider.get(), appComponent.apiClientProvider.get());
          }

          case 3: {
            // UserSettingsApi
            return (T) UserSettingsApiModule_ProvideUserSettingsApiFactory.provideUserSettingsApi(appComponent.retrofitProvider.get());
          }

          case 4: {
            // Retrofit
            return (T) RetrofitModule_ProvideRetrofitFactory.provideRetrofit(appComponent.okHttpClientProvider.get(), appComponent.serverConfigSourceProvider.get());
          }

          // The OkHttpClient built here has only SessionManager and UserAgentInterceptor; it omits
          // the identity header that case 32 adds.
          case 5: {
            return (T) OkHttpClientModule_ProvideOkHttpClientFactory.provideOkHttpClient(appComponent.sessionManagerProvider.get(), appComponent.userAgentInterceptorProvider.get());
          }

          // Depends on ProfileRepository, and that dependency is the end of the chain that starts
          // at OwnerRepository.
          case 6: {
            // SessionManager
            return (T) new SessionManager(appComponent.profileRepositoryProvider.get());
          }

          case 7: {
            // ProfileRepository
            return (T) new ProfileRepository(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationModule));
          }

          case 8: {
            // UserAgentInterceptor
            return (T) new UserAgentInterceptor(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationModule));
          }

          case 9: {
            // ServerConfigSource
            return (T) ServerConfigModule_ProvideServerConfigSourceFactory.provideServerConfigSource(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationModule));
          }

          // Cases 10 and 12 both call userDatabaseProvider.get(), so the user and identity DAOs
          // share one database instance.
          case 10: {
            // UserDao
            return (T) UserDaoModule_ProvideUserDaoFactory.provideUserDao(appComponent.userDatabaseProvider.get());
          }

          case 11: {
            // UserDatabase
            return (T) UserDatabaseModule_ProvideUserDatabaseFactory.provideUserDatabase(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationModule));
          }

          case 12: {
            // IdentityDao
            return (T) IdentityDaoModule_ProvideIdentityDaoFactory.provideIdentityDao(appComponent.userDatabaseProvider.get());
          }

          case 13: {
            // IdentityStore
            return (T) IdentityStoreModule_ProvideIdentityStoreFactory.provideIdentityStore(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationModule));
          }

          // Takes the same four singletons as IdentityAwareRequestHandler in case 20, but the two
          // results are cached separately.
          case 14: {
            // ApiClient
            return (T) ApiClientModule_ProvideApiClientFactory.provideApiClient(appComponent.sessionManagerProvider.get(), appComponent.identityStoreProvider.get(), appComponent.userAgentInterceptorProvider.get(), appComponent.serverConfigSourceProvider.get());
          }

          case 15: {
            // SentryConfigStore
            return (T) new SentryConfigStore(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationModule));
          }

          case 16: {
            // AppUpdateStore
            return (T) new AppUpdateStore(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationModule));
          }

          case 17: {
            // ThemeConfigStore
            return (T) ThemeConfigModule_ProvideThemeConfigStoreFactory.provideThemeConfigStore(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationModule));
          }

          // The value built here fills legacyThemeConfigurationStoreProvider, the store that
          // MainActivity, InboxFragment, PublisherFragment and UserSettingsOverviewViewModel
          // receive.
          case 18: {
            // AppContextStore
            return (T) AppContextStoreModule_ProvideAppContextStoreFactory.provideAppContextStore(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationModule));
          }

          case 19: {
            // AppIntegrationRepository
            return (T) AppIntegrationModule_ProvideAppIntegrationRepositoryFactory.provideAppIntegrationRepository(appComponent.identityAwareRequestHandlerProvider.get());
          }

          case 20: {
            // IdentityAwareRequestHandler
            return (T) IdentityRequestModule_ProvideIdentityAwareRequestHandlerFactory.provideIdentityAwareRequestHandler(appComponent.sessionManagerProvider.get(), appComponent.identityStoreProvider.get(), appComponent.userAgentInterceptorProvider.get(), appComponent.serverConfigSourceProvider.get());
          }

          // Needs DalteBexPreferences (22), which needs SharedPreferences (23), plus
          // OwnerRepository; the result fills onboardingRepositoryProvider.
          case 21: {
            // OnboardingRepository
            return (T) OnboardingModule_ProvideOnboardingRepositoryFactory.provideOnboardingRepository(appComponent.preferencesRepositoryProvider.get(), appComponent.ownerRepositoryProvider.get());
          }

          case 22: {
            // PreferencesRepository
            return (T) PreferencesModule_ProvidePreferencesRepositoryFactory.providePreferencesRepository(appComponent.sharedPreferencesProvider.get());
          }

          // Unlike most cases, this one takes the Application from the module rather than the
          // Context.
          case 23: {
            // SharedPreferences
            return (T) SharedPreferencesModule_ProvideSharedPreferencesFactory.provideSharedPreferences(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.applicationModule));
          }

          // Builds its API from the interceptors and server config directly rather than from
          // okHttpBuilderProvider, so it does not share that client.
          case 24: {
            // MediaLibraryApi
            return (T) MediaLibraryModule_ProvideMediaLibraryApiFactory.provideMediaLibraryApi(appComponent.identityHeaderInterceptorProvider.get(), appComponent.sessionManagerProvider.get(), appComponent.userAgentInterceptorProvider.get(), appComponent.serverConfigSourceProvider.get());
          }

          case 25: {
            // IdentityHeaderInterceptor
            return (T) new IdentityHeaderInterceptor(appComponent.identityStoreProvider.get());
          }

          case 26: {
            // ProfileUsageRepository
            return (T) new ProfileUsageRepository(appComponent.profileUsageDaoProvider.get());
          }

          case 27: {
            // ProfileUsageDao
            return (T) ProfileUsageDaoModule_ProvideProfileUsageDaoFactory.provideProfileUsageDao(appComponent.dalteBexProfileDatabaseProvider.get());
          }

          case 28: {
            // DalteBexProfileDatabase
            return (T) DalteBexProfileDatabaseModule_ProvideDalteBexProfileDatabaseFactory.provideDalteBexProfileDatabase(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationModule));
          }

          case 29: {
            // ContentTemplateRepository
            return (T) TemplateRepositoryModule_ProvideContentTemplateRepositoryFactory.provideContentTemplateRepository(appComponent.preferencesRepositoryProvider.get(), appComponent.contentTemplateApiProvider.get());
          }

          case 30: {
            // ContentTemplateApi
            return (T) ContentTemplateApiModule_ProvideContentTemplateApiFactory.provideContentTemplateApi(appComponent.apiRetrofitProvider.get());
          }

          case 31: {
            // Retrofit
            return (T) ApiRetrofitModule_ProvideApiRetrofitFactory.provideApiRetrofit(appComponent.okHttpBuilderProvider.get(), appComponent.serverConfigSourceProvider.get());
          }

          // Adds the IdentityHeaderInterceptor (case 25), which reads from the same IdentityStore
          // that ApiClient uses.
          case 32: {
            return (T) OkHttpBuilderModule_ProvideOkHttpBuilderFactory.provideOkHttpBuilder(appComponent.identityHeaderInterceptorProvider.get(), appComponent.sessionManagerProvider.get(), appComponent.userAgentInterceptorProvider.get());
          }

          case 33: {
            // ContextRepository
            return (T) new ContextRepository(appComponent.contextServiceProvider.get(), appComponent.engagementItemRepositoryProvider.get(), appComponent.ownerRepositoryProvider.get(), appComponent.exceptionMapperProvider.get());
          }

          case 34: {
            // ContextService
            return (T) ContextServiceModule_ProvideContextServiceFactory.provideContextService(appComponent.engagementRetrofitProvider.get());
          }

          case 35: {
            // Retrofit
            return (T) EngagementRetrofitModule_ProvideEngagementRetrofitFactory.provideEngagementRetrofit(appComponent.okHttpBuilderProvider.get(), appComponent.serverConfigSourceProvider.get());
          }

          // Needs InboxRepository, so the first request for it also builds the inbox stats API,
          // the inbox DAO, and the feed store.
          case 36: {
            // EngagementItemRepository
            return (T) new EngagementItemRepository(appComponent.engagementApiProvider.get(), appComponent.engagementItemDaoProvider.get(), appComponent.inboxRepositoryProvider.get(), appComponent.fcAnalyticsProvider.get(), appComponent.ownerRepositoryProvider.get(), appComponent.exceptionMapperProvider.get());
          }

          case 37: {
            // EngagementApi
            return (T) EngagementApiModule_ProvideEngagementApiFactory.provideEngagementApi(appComponent.engagementRetrofitProvider.get());
          }

          case 38: {
            // EngagementItemDao
            return (T) EngagementItemDaoModule_ProvideEngagementItemDaoFactory.provideEngagementItemDao(appComponent.engagementDatabaseProvider.get());
          }

          // A single EngagementDatabase backs three DAOs: the engagement item DAO (38), the inbox
          // DAO (42), and the message template DAO (46).
          case 39: {
            // EngagementDatabase
            return (T) EngagementDatabaseModule_ProvideEngagementDatabaseFactory.provideEngagementDatabase(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationModule));
          }

          case 40: {
            // InboxRepository
            return (T) new InboxRepository(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationModule), appComponent.inboxStatsApiProvider.get(), appComponent.inboxItemDaoProvider.get(), appComponent.inboxFeedStoreProvider.get(), appComponent.ownerRepositoryProvider.get(), appComponent.exceptionMapperProvider.get());
          }

          case 41: {
            // InboxStatsApi
            return (T) InboxStatsModule_ProvideInboxStatsApiFactory.provideInboxStatsApi(appComponent.engagementRetrofitProvider.get());
          }

          case 42: {
            // InboxItemDao
            return (T) InboxItemDaoModule_ProvideInboxItemDaoFactory.provideInboxItemDao(appComponent.engagementDatabaseProvider.get());
          }

          case 43: {
            // InboxFeedStore
            return (T) InboxFeedModule_ProvideInboxFeedStoreFactory.provideInboxFeedStore(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationModule));
          }

          case 44: {
            // ExceptionMapper
            return (T) new ExceptionMapper(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationModule));
          }

          case 45: {
            // OnboardingPreferences
            return (T) new LoginOnboardingStore(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationModule));
          }

          case 46: {
            // MessageTemplateDao
            return (T) MessageTemplateDaoModule_ProvideMessageTemplateDaoFactory.provideMessageTemplateDao(appComponent.engagementDatabaseProvider.get());
          }

          case 47: {
            // MessageTemplatesService
            return (T) MessageTemplatesModule_ProvideMessageTemplatesServiceFactory.provideMessageTemplatesService(appComponent.engagementRetrofitProvider.get());
          }

          // Has no dependencies. Because this provider is wrapped in DoubleCheck, this constructor
          // runs once for the whole application.
          case 48: {
            // PostViewState
            return (T) new PostViewState();
          }

          // Combines local storage with three remote services built over the identity-aware
          // client. The reminder worker factory receives this same provider.
          case 49: {
            // EvsaRaRepository
            return (T) EvsaRaRepositoryModule_ProvideEvsaRaRepositoryFactory.provideEvsaRaRepository(appComponent.publisherDatabaseProvider.get(), appComponent.publisherPlannerServiceProvider.get(), appComponent.graphqlServiceProvider.get(), appComponent.publisherMetaServiceProvider.get(), appComponent.ownerRepositoryProvider.get());
          }

          case 50: {
            // PublisherDatabase
            return (T) PublisherDatabaseModule_ProvidePublisherDatabaseFactory.providePublisherDatabase(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationModule));
          }

          case 51: {
            // PublisherPlannerService
            return (T) PublisherPlannerModule_ProvidePublisherPlannerServiceFactory.providePublisherPlannerService(appComponent.okHttpBuilderProvider.get(), appComponent.serverConfigSourceProvider.get());
          }

          case 52: {
            // GraphqlService
            return (T) GraphqlModule_ProvideGraphqlServiceFactory.provideGraphqlService(appComponent.okHttpBuilderProvider.get(), appComponent.serverConfigSourceProvider.get());
          }

          case 53: {
            // PublisherMetaService
            return (T) PublisherMetaModule_ProvidePublisherMetaServiceFactory.providePublisherMetaService(appComponent.okHttpBuilderProvider.get(), appComponent.serverConfigSourceProvider.get());
          }

          case 54: {
            // FassStrategyRepository
            return (T) FassStrategyModule_ProvideFassStrategyRepositoryFactory.provideFassStrategyRepository(appComponent.fassStrategiesApiProvider.get(), appComponent.ownerRepositoryProvider.get(), appComponent.exceptionMapperProvider.get());
          }

          case 55: {
            // FassStrategiesApi
            return (T) FassStrategiesModule_ProvideFassStrategiesApiFactory.provideFassStrategiesApi(appComponent.evsaRaRetrofitProvider.get());
          }

          case 56: {
            // Retrofit
            return (T) EvsaRaRetrofitModule_ProvideEvsaRaRetrofitFactory.provideEvsaRaRetrofit(appComponent.okHttpBuilderProvider.get(), appComponent.serverConfigSourceProvider.get());
          }

          // Uses apiRetrofitProvider, the same Retrofit instance that ContentTemplateApi in case
          // 30 uses.
          case 57: {
            // SocialMediaApi
            return (T) SocialMediaApiModule_ProvideSocialMediaApiFactory.provideSocialMediaApi(appComponent.apiRetrofitProvider.get());
          }

          case 58: {
            // UploadStatusProvider
            return (T) UploadStatusModule_ProvideUploadStatusProviderFactory.provideUploadStatusProvider(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationModule));
          }

          // Cached for the whole application; MainActivity receives this instance through
          // setNavigationState.
          case 59: {
            // NavigationEvents
            return (T) new NavigationEvents();
          }

          // Any id not listed above means a provider field was paired with a number that has no
          // case, and get() throws AssertionError with that id.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
