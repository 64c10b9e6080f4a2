/*
 * Stand-in for the RuStore review SDK's ReviewInfo (ru.rustore.sdk:review, not served here).
 */
package ru.rustore.sdk.review.model

class ReviewInfo
