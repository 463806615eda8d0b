/*
 * Captures a view model, a callback and several state values as a Kotlin function that takes no
 * arguments. Its fields are public and final, so the captured values are fixed when the object is
 * built and are read again on each call.
 */
package com.sylaria.mobile.publisher_daltebex.presentation.content_template;

import b0.A1_2;
import b0.r0_2;

import kotlin.jvm.functions.Function0;

public final class ContentTemplateViewModelProvider implements Function0 {
    public final ContentTemplateViewModel viewModel;
    public final r0_2 firstState;
    public final r0_2 secondState;
    public final Function0 callback;
    public final r0_2 thirdState;
    public final A1_2 firstObservedState;
    public final A1_2 secondObservedState;

    public ContentTemplateViewModelProvider(ContentTemplateViewModel viewModel, r0_2 firstState, r0_2 secondState, Function0 callback, r0_2 thirdState, A1_2 firstObservedState, A1_2 secondObservedState) {
        this.viewModel = viewModel;
        this.firstState = firstState;
        this.secondState = secondState;
        this.callback = callback;
        this.thirdState = thirdState;
        this.firstObservedState = firstObservedState;
        this.secondObservedState = secondObservedState;
    }

    /**
     * Passes all seven captured values, in constructor order, to
     * ContentTemplateScreenKt.handleScreenAction and returns whatever it returns.
     */
    @Override
    public final Object invoke() {
        return ContentTemplateScreenKt.handleScreenAction(viewModel, firstState, secondState, callback, thirdState, firstObservedState, secondObservedState);
    }
}
