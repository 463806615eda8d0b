package app.theme2

import app.R

// String ids that the engagement views read.
object StringIds {
    val sentimentPositive = R.string.engagement_sentiment_positive
    val sentimentNegative = R.string.engagement_sentiment_negative
    val sentimentNeutral = R.string.engagement_sentiment_neutral
}
