/*
 * Holds every argument of one PostCreatorScreen call in final fields and, when invoked with a
 * composer and a flags value, calls PostCreatorScreenKt.PostCreatorScreen again with those same
 * stored arguments. Nothing is recomputed between calls; only the composer and flags come from the
 * caller each time.
 */
package com.sylaria.mobile.publisher_daltebex.presentation.post_creator;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import nc.a_2;
import nc.l_2;

/**
 * Restart lambda that calls PostCreatorScreen again with the captured arguments.
 */
public final class PostCreatorScreenLambda implements Function2 {
  public final a_2 config;
  public final a_2 config0;
  public final a_2 config1;
  public final a_2 config2;
  public final a_2 config3;
  public final a_2 config4;
  public final a_2 config5;
  public final l_2 config6;

  public final l_2 config7;

  public final a_2 config8;


  public final PostCreatorViewModel thisRef;

  public final int config9;

  /**
   * The two changed values are passed back in the same order they were captured, right after
   * config9.
   */
  public final int $$changed0;

  public final int $$changed1;

  public PostCreatorScreenLambda(a_2 config, a_2 config0, a_2 config1, a_2 config2, a_2 config3, a_2 config4, a_2 config5, l_2 config6, l_2 config7, a_2 config8, PostCreatorViewModel thisRef, int config9, int changed0, int changed1) {
    this.config = config;
    this.config0 = config0;
    this.config1 = config1;
    this.config2 = config2;
    this.config3 = config3;
    this.config4 = config4;
    this.config5 = config5;
    this.config6 = config6;
    this.config7 = config7;
    this.config8 = config8;
    this.thisRef = thisRef;
    this.config9 = config9;
    this.$$changed0 = changed0;
    this.$$changed1 = changed1;
  }


  @Override
  public final Object invoke(Object composer, Object changedFlags) {
    // Returns whatever PostCreatorScreen returns; a non-null composer that is not a Composer, or a
    // non-null flags value that is not an Integer, fails with ClassCastException before the screen
    // runs.
    return PostCreatorScreenKt.PostCreatorScreen(this.config, this.config0, this.config1, this.config2, this.config3, this.config4, this.config5, this.config6, this.config7, this.config8, this.thisRef, this.config9, this.$$changed0, this.$$changed1, (Composer) composer, (Integer) changedFlags);
  }

}
