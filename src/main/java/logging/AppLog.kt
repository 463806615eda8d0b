package logging

/** The app's logger under the name the update handler imports. */
typealias AppLog = logs.AppLogger
