/*
 * Logger severities, declared from least to most severe, which sets their ordinals.
 */
package app.logging

enum class LogLevel { Verbose, Debug, Info, Warning, Error, Assert }
