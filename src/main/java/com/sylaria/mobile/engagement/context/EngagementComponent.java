/*
 * Declares an empty final class with no fields, methods or behaviour.
 */
package com.sylaria.mobile.engagement.context;

public final class EngagementComponent {}
