/*
 * Builds a Compose sheet for choosing when a post is published: a title, a three-tab selector and
 * an 80dp content area that shows a message for tabs 0 and 1 and date and time fields for tab 2.
 * SchedulePostScreen holds the selected tab and the last reported Date, and passes both to
 * onDateTimeChanged whenever a tab is tapped or the date section reports. DateTimeSection keeps
 * year, month, day, hour and minute as separate int states. Tapping a field opens a platform date
 * or time dialog. Its callback writes those states, rebuilds a Date with combineDateTime, reports
 * it and refreshes one label.
 */
package app.schedule

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.widget.DatePicker
import android.widget.TimePicker
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import app.R
import app.theme.AppTheme
import java.text.DateFormat
import java.util.Calendar
import java.util.Date

/**
 * Shared by the tab row and its indicator, so the sliding background fills the full row height
 * less the indicator's 2dp padding.
 */
private val TabHeight = 40.dp

/**
 * Callers receive the tab index and the current date each time a tab is tapped. The date stays
 * null until the date section first reports, unless one was passed in.
 */
@Composable
fun SchedulePostScreen(
    onDateTimeChanged: (Int, Date?) -> Unit = { _, _ -> },
    initialTab: Int = 0,
    publishDate: Date? = null,
) {
    // Both states are remembered, so initialTab and publishDate act only as starting values, and
    // new arguments on a later recomposition do not reset them; the local publishDate shadows the
    // parameter of the same name.
    val selectedTab = remember { mutableIntStateOf(initialTab) }
    val publishDate = remember { mutableStateOf(publishDate) }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp)
    ) {
        Spacer(Modifier.height(20.dp))

        Text(
            text = stringResource(R.string.schedule_title),
            modifier = Modifier.fillMaxWidth(),
            fontWeight = FontWeight.Bold,
            fontSize = 20.sp,
            color = AppTheme.colors.onSurface
        )

        Spacer(Modifier.height(2.dp))

        Text(
            text = stringResource(R.string.schedule_subtitle),
            modifier = Modifier.fillMaxWidth(),
            fontWeight = FontWeight.Normal,
            fontSize = 16.sp,
            color = AppTheme.colors.onSurfaceVariant
        )

        Spacer(Modifier.height(15.dp))

        // Given initialTab rather than the live state; SchedulePostTabs reads it once into its own
        // remembered index, so the two stay in step only through onTabChanged.
        SchedulePostTabs(
            onTabChanged = { tabIndex ->
                selectedTab.intValue = tabIndex
                onDateTimeChanged(tabIndex, publishDate.value)
            },
            selectedTab = initialTab
        )

        Spacer(Modifier.height(10.dp))

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(80.dp),
            verticalArrangement = Arrangement.Center
        ) {
            // An index other than 0, 1 or 2 leaves the fixed-height area empty.
            when (selectedTab.intValue) {
                0 -> EmptyState()
                1 -> LoadingState()
                // Receives the last reported date, so returning to tab 2 shows the chosen time
                // instead of the next-hour default. Storing each report in publishDate recomposes
                // the section with it as its date.
                2 -> DateTimeSection(
                    date = publishDate.value,
                    onDateTimeChanged = { _, date ->
                        // Reports the currently selected tab, not the index passed by the section
                        onDateTimeChanged(selectedTab.intValue, date)
                        publishDate.value = date
                    }
                )
            }
        }
    }
}

/**
 * Shows the screen inside a surface with only the top corners rounded at 24dp, starting on the
 * given tab with the default no-op callback.
 */
@Composable
fun SchedulePostPreview(selectedTab: Int = 0) {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp, bottomEnd = 0.dp, bottomStart = 0.dp),
        color = AppTheme.colors.surface
    ) {
        SchedulePostScreen(initialTab = selectedTab)
    }
}

/**
 * Keeps its own selected index, so selectedTab matters only on first composition. Each tap moves
 * the highlight first and then calls onTabChanged with the 0-based index.
 */
@Composable
fun SchedulePostTabs(
    onTabChanged: (Int) -> Unit,
    selectedTab: Int = 0
) {
    val tabIndex = remember { mutableIntStateOf(selectedTab) }
    // The indicator is a surface-coloured rounded box at zIndex 1 drawn under the tabs at zIndex
    // 2, so labels sit on top of it. The empty divider removes the default line.
    TabRow(
        selectedTabIndex = tabIndex.intValue,
        modifier = Modifier
            .height(TabHeight)
            .clip(RoundedCornerShape(12.dp)),
        backgroundColor = AppTheme.colors.surfaceVariant,
        indicator = { tabPositions ->
            Box(
                Modifier
                    .tabIndicatorOffset(tabPositions[tabIndex.intValue])
                    .height(TabHeight)
                    .padding(2.dp)
                    .background(AppTheme.colors.surface, RoundedCornerShape(12.dp))
                    .zIndex(1f)
            )
        },
        divider = {}
    ) {
        // Creates three tabs with indices 0 to 2, the same cases SchedulePostScreen switches on.
        repeat(3) { index ->
            val isSelected = tabIndex.intValue == index
            // Both content colours are surfaceVariant, but the label below sets its own onSurface
            // colour, so the selected tab is marked by the indicator rather than by text colour.
            Tab(
                selected = isSelected,
                onClick = {
                    tabIndex.intValue = index
                    onTabChanged(index)
                },
                modifier = Modifier.zIndex(2f),
                selectedContentColor = AppTheme.colors.surfaceVariant,
                unselectedContentColor = AppTheme.colors.surfaceVariant
            ) {
                // With repeat(3) the else branch is not reached.
                val label = when (index) {
                    0 -> stringResource(R.string.schedule_tab_first_label)
                    1 -> stringResource(R.string.schedule_tab_second_label)
                    2 -> stringResource(R.string.schedule_tab_third_label)
                    else -> ""
                }

                Text(
                    label,
                    fontSize = 14.sp,
                    color = AppTheme.colors.onSurface,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}

/**
 * Centered bold message shown for tab 0.
 */
@Composable
fun EmptyState() {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.schedule_empty_message),
            modifier = Modifier.fillMaxWidth(),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            color = AppTheme.colors.onSurface,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Centered bold message shown for tab 1, laid out the same way as EmptyState.
 */
@Composable
fun LoadingState() {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.schedule_loading_message),
            modifier = Modifier.fillMaxWidth(),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            color = AppTheme.colors.onSurface,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Each recomposition re-derives the five int states from date, or from the current time plus one
 * hour when date is null. Picker results persist because SchedulePostScreen passes each reported
 * date back in as date.
 */
@Composable
fun DateTimeSection(
    date: Date? = null,
    onDateTimeChanged: (Int, Date) -> Unit = { _, _ -> }
) {
    // Captured during composition because the dialogs are opened from click lambdas, which cannot
    // read composition locals.
    val context = LocalContext.current
    // Read here because stringResource is composable and cannot be called inside the semantics
    // block.
    val scheduledLabel = stringResource(R.string.schedule_tab_first_label)

    val selectedHourOfDay = remember { mutableIntStateOf(0) }
    val selectedMinute = remember { mutableIntStateOf(0) }
    val selectedMonth = remember { mutableIntStateOf(0) }
    val selectedDay = remember { mutableIntStateOf(0) }
    val selectedYear = remember { mutableIntStateOf(0) }

    // Starts at the current moment in the default time zone and locale.
    val calendar = Calendar.getInstance()
    if (date != null) {
        calendar.time = date
        selectedHourOfDay.intValue = calendar.get(Calendar.HOUR_OF_DAY)
        selectedMinute.intValue = calendar.get(Calendar.MINUTE)
    } else {
        // Without a date, default to the next full hour
        calendar.add(Calendar.HOUR_OF_DAY, 1)
        // Example: at 23:20 the add gives 00:20 the next day, so the default becomes tomorrow at
        // 00:00.
        selectedHourOfDay.intValue = calendar.get(Calendar.HOUR_OF_DAY)
        selectedMinute.intValue = 0
    }

    // Read after the optional add, so a rollover past midnight, month end or year end carries into
    // the date fields.
    selectedYear.intValue = calendar.get(Calendar.YEAR)
    selectedMonth.intValue = calendar.get(Calendar.MONTH)
    selectedDay.intValue = calendar.get(Calendar.DAY_OF_MONTH)

    // Seconds and milliseconds of loadedDate come from the moment combineDateTime runs, because
    // only year through minute are set.
    var loadedDate = combineDateTime(
        selectedYear.intValue, selectedMonth.intValue, selectedDay.intValue,
        selectedHourOfDay.intValue, selectedMinute.intValue
    )

    // Both labels are remembered from the first composition only. A later change to date does not
    // refresh them; only the picker callbacks do.
    val dateLabel = remember { mutableStateOf(DateFormat.getDateInstance().format(loadedDate)) }
    val timeLabel = remember { mutableStateOf(DateFormat.getTimeInstance(DateFormat.SHORT).format(loadedDate)) }

    // Runs once when the section appears, so the parent hears about the derived date without
    // recomposing again for every new second in it. The 2 is ignored by the caller in
    // SchedulePostScreen, which substitutes the selected tab.
    LaunchedEffect(Unit) { onDateTimeChanged(2, loadedDate) }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .semantics {
                contentDescription = scheduledLabel
            },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Each field takes half the row's free width through weight 1.
        Box(
            modifier = Modifier
                .weight(1f)
                .height(60.dp)
                .background(AppTheme.colors.fieldBackground, RoundedCornerShape(12.dp))
                .clickable {
                    // The MutableIntState objects themselves are passed, so the dialog callback
                    // writes straight into this section's state.
                    showDatePicker(
                        context = context,
                        onDateTimeChanged = onDateTimeChanged,
                        selectedYear = selectedYear,
                        selectedMonth = selectedMonth,
                        selectedDay = selectedDay,
                        selectedHourOfDay = selectedHourOfDay,
                        selectedMinute = selectedMinute,
                        dateLabel = dateLabel
                    )
                }
        ) {
            Text(
                text = dateLabel.value,
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.Center),
                color = AppTheme.colors.onSurface,
                fontSize = 22.sp,
                textAlign = TextAlign.Center
            )
        }
        Spacer(Modifier.width(10.dp))
        Box(
            modifier = Modifier
                .weight(1f)
                .height(60.dp)
                .background(AppTheme.colors.fieldBackground, RoundedCornerShape(12.dp))
                .clickable {
                    showTimePicker(
                        context = context,
                        onDateTimeChanged = onDateTimeChanged,
                        selectedHourOfDay = selectedHourOfDay,
                        selectedMinute = selectedMinute,
                        selectedYear = selectedYear,
                        selectedMonth = selectedMonth,
                        selectedDay = selectedDay,
                        timeLabel = timeLabel
                    )
                }
        ) {
            Text(
                text = timeLabel.value,
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.Center),
                color = AppTheme.colors.onSurface,
                fontSize = 22.sp,
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * Opens a themed platform date dialog seeded from the current states. The month is 0-based, as
 * both Calendar and DatePickerDialog expect.
 */
private fun showDatePicker(
    context: Context,
    onDateTimeChanged: (Int, Date) -> Unit,
    selectedYear: MutableIntState,
    selectedMonth: MutableIntState,
    selectedDay: MutableIntState,
    selectedHourOfDay: MutableIntState,
    selectedMinute: MutableIntState,
    dateLabel: MutableState<String>
) {
    DatePickerDialog(
        context,
        R.style.DatePickerDialogTheme,
        { datePicker, year, month, day ->
            onDateSet(
                onDateTimeChanged, selectedYear, selectedMonth, selectedDay, selectedHourOfDay, selectedMinute,
                dateLabel, datePicker, year, month, day
            )
        },
        selectedYear.intValue,
        selectedMonth.intValue,
        selectedDay.intValue
    ).show()
}

/**
 * Runs when the user confirms a date and keeps the current hour and minute, so picking the 5th
 * while 15:00 is set yields the 5th at 15:00. Only the date label is refreshed.
 */
private fun onDateSet(
    onDateTimeChanged: (Int, Date) -> Unit,
    selectedYear: MutableIntState,
    selectedMonth: MutableIntState,
    selectedDay: MutableIntState,
    selectedHourOfDay: MutableIntState,
    selectedMinute: MutableIntState,
    dateLabel: MutableState<String>,
    datePicker: DatePicker,
    year: Int,
    month: Int,
    day: Int
) {
    selectedYear.intValue = year
    selectedMonth.intValue = month
    selectedDay.intValue = day

    val date = combineDateTime(
        selectedYear.intValue, selectedMonth.intValue, selectedDay.intValue,
        selectedHourOfDay.intValue, selectedMinute.intValue
    )

    // Reports before updating the label; the parent stores the date and feeds it back as
    // DateTimeSection's date on recomposition.
    onDateTimeChanged(2, date)
    dateLabel.value = DateFormat.getDateInstance().format(date)
}

/**
 * Opens the time counterpart of showDatePicker, seeded with the current hour and minute. The
 * dialog uses a 24-hour clock only when the device setting asks for it.
 */
private fun showTimePicker(
    context: Context,
    onDateTimeChanged: (Int, Date) -> Unit,
    selectedHourOfDay: MutableIntState,
    selectedMinute: MutableIntState,
    selectedYear: MutableIntState,
    selectedMonth: MutableIntState,
    selectedDay: MutableIntState,
    timeLabel: MutableState<String>
) {
    TimePickerDialog(
        context,
        R.style.TimePickerDialogTheme,
        { timePicker, hourOfDay, minute ->
            onTimeSet(
                onDateTimeChanged, selectedHourOfDay, selectedMinute, selectedYear, selectedMonth, selectedDay,
                timeLabel, timePicker, hourOfDay, minute
            )
        },
        selectedHourOfDay.intValue,
        selectedMinute.intValue,
        android.text.format.DateFormat.is24HourFormat(context)
    ).show()
}

/**
 * Keeps the chosen year, month and day and replaces only hour and minute, then reports and
 * refreshes the time label in the short time format.
 */
private fun onTimeSet(
    onDateTimeChanged: (Int, Date) -> Unit,
    selectedHourOfDay: MutableIntState,
    selectedMinute: MutableIntState,
    selectedYear: MutableIntState,
    selectedMonth: MutableIntState,
    selectedDay: MutableIntState,
    timeLabel: MutableState<String>,
    timePicker: TimePicker,
    hourOfDay: Int,
    minute: Int
) {
    selectedHourOfDay.intValue = hourOfDay
    selectedMinute.intValue = minute

    val date = combineDateTime(
        selectedYear.intValue, selectedMonth.intValue, selectedDay.intValue,
        selectedHourOfDay.intValue, selectedMinute.intValue
    )

    onDateTimeChanged(2, date)
    timeLabel.value = DateFormat.getTimeInstance(DateFormat.SHORT).format(date)
}

/**
 * Starts from a fresh Calendar, so fields not set here, such as seconds, milliseconds and time
 * zone, come from the current time and defaults.
 */
private fun combineDateTime(year: Int, month: Int, day: Int, hourOfDay: Int, minute: Int): Date {
    val calendar = Calendar.getInstance()
    calendar[Calendar.YEAR] = year
    calendar[Calendar.MONTH] = month
    calendar[Calendar.DAY_OF_MONTH] = day
    calendar[Calendar.HOUR_OF_DAY] = hourOfDay
    calendar[Calendar.MINUTE] = minute
    // Reading timeInMillis resolves the fields, and the default lenient Calendar rolls
    // out-of-range values over: day 31 with month 3 (April) becomes 1 May.
    return Date(calendar.timeInMillis)
}
