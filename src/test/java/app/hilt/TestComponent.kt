package app.hilt

import android.app.Application
import androidx.lifecycle.ViewModel
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import dagger.hilt.internal.GeneratedComponentManager
import java.lang.reflect.Proxy
import javax.inject.Provider

/**
 * Stands in for the generated Hilt component (whose DaggerFaceliftComponent is not in the build yet):
 * one proxy answers the entry points that the activity bases and hiltViewModel() ask for. Activities
 * are injected by [inject]; view models come from [viewModels].
 */
object TestComponent {
    var inject: (Any) -> Unit = {}
    var viewModels: Map<Class<out ViewModel>, () -> ViewModel> = emptyMap()

    private fun proxy(vararg interfaces: String, answer: (Any, String, Array<out Any?>?) -> Any?): Any =
        Proxy.newProxyInstance(TestComponent::class.java.classLoader, interfaces.map { Class.forName(it) }.toTypedArray()) { proxy, method, args ->
            when (method.name) {
                "toString" -> "TestComponent"
                "hashCode" -> 0
                "equals" -> proxy === args?.get(0)
                else -> answer(proxy, method.name, args)
            }
        }

    /** Each builder hands back itself, and the component when built. */
    private fun builder(type: String): Any = proxy("dagger.hilt.android.internal.builders.$type") { self, name, _ ->
        if (name == "build") component else self
    }

    /** The fragments' injectors that the component answers too (each fragment's Hilt base casts to its own). */
    private val fragmentInjectors = arrayOf(
        "com.sylaria.mobile.evsara_presentation.view.feed.PublisherFragmentEntryPoint",
        "com.sylaria.mobile.evsara_presentation.view.details.PostDetailsFragmentEntryPoint",
        "com.sylaria.mobile.engagement.InboxFragmentInjector",
        "com.sylaria.mobile.publisher_daltebex.presentation.post_creator.PostCreatorFragmentInjector",
        "com.sylaria.mobile.publisher_daltebex.presentation.onboarding.OnboardingFragmentInjector",
        "com.sylaria.mobile.publisher_daltebex.presentation.profile_selector.ProfileSelectorFragmentComponent",
        "com.sylaria.mobile.publisher_daltebex.presentation.content_template.ContentTemplateFragmentInjector",
        "com.sylaria.mobile.engagement.context.InboxDetailsInjector",
        "com.sylaria.mobile.engagement.context.OwnerSelectorInjector",
        "com.sylaria.mobile.engagement.context.TagManagerFragmentInjector",
        "com.sylaria.mobile.engagement.context.TemplateSelectorInjector",
        "com.sylaria.mobile.engagement.context.ReplySettingsSelectorInjector",
        "com.sylaria.mobile.publisher_daltebex.presentation.post_progress.PostUploadFragmentInjector",
        "com.sylaria.mobile.publisher_daltebex.presentation.post_review.PostReviewFragmentInjector",
        "com.sylaria.mobile.publisher_daltebex.presentation.post_review.SuccessFragmentInjector",
    )

    /** Hilt's fragment view-model factory over [viewModels] (its constructor is package-private). */
    private fun factoryFactory(): Any =
        Class.forName("dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories\$InternalFactoryFactory").declaredConstructors.single().run {
            isAccessible = true
            newInstance(viewModels.mapValues { true }, builder("ViewModelComponentBuilder"))
        }

    val component: Any by lazy {
        proxy(
            "dagger.hilt.internal.GeneratedComponent",
            "dagger.hilt.android.internal.managers.ActivityRetainedComponentManager\$ActivityRetainedComponentBuilderEntryPoint",
            "dagger.hilt.android.components.ActivityRetainedComponent",
            "dagger.hilt.android.internal.managers.ActivityRetainedComponentManager\$ActivityRetainedLifecycleEntryPoint",
            "dagger.hilt.android.internal.managers.ActivityComponentManager\$ActivityComponentBuilderEntryPoint",
            "dagger.hilt.android.components.ActivityComponent",
            "dagger.hilt.android.internal.lifecycle.HiltViewModelFactory\$ActivityCreatorEntryPoint",
            "dagger.hilt.android.components.ViewModelComponent",
            "dagger.hilt.android.internal.lifecycle.HiltViewModelFactory\$ViewModelFactoriesEntryPoint",
            "com.sylaria.mobile.login.WelcomeActivityInjector",
            "com.sylaria.mobile.cloud.MainActivityInjector",
            "dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories\$ActivityEntryPoint",
            "dagger.hilt.android.internal.managers.FragmentComponentManager\$FragmentComponentBuilderEntryPoint",
            "dagger.hilt.android.components.FragmentComponent",
            "dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories\$FragmentEntryPoint",
            "dagger.hilt.android.flags.FragmentGetContextFix\$FragmentGetContextFixEntryPoint",
            *fragmentInjectors,
        ) { _, name, args ->
            when (name) {
                "retainedComponentBuilder" -> builder("ActivityRetainedComponentBuilder")
                "activityComponentBuilder" -> builder("ActivityComponentBuilder")
                "getViewModelComponentBuilder" -> builder("ViewModelComponentBuilder")
                "getActivityRetainedLifecycle" -> RetainedLifecycleImpl()
                "getViewModelKeys" -> viewModels.mapValues { true }
                "getHiltViewModelMap" -> viewModels.mapValues { (_, create) -> Provider { create() } }
                "getHiltViewModelAssistedMap" -> emptyMap<Class<*>, Any>()
                "getHiltInternalFactoryFactory" -> factoryFactory()
                "fragmentComponentBuilder" -> builder("FragmentComponentBuilder")
                "getDisableFragmentGetContextFix" -> emptySet<Boolean>()
                else -> inject(args!![0]!!)
            }
        }
    }
}

/** The application under which activities with a Hilt base can be built in tests. */
class TestComponentApplication : Application(), GeneratedComponentManager<Any> {
    override fun generatedComponent(): Any = TestComponent.component
}
