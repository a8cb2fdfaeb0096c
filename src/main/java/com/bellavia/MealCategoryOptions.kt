package com.bellavia

/** A featured (influencer) pre-configured meal added from its category screen. */
object FeaturedOption : MealCategoryOption() {
    override fun describe(): String = "featured"
}

/** A lifestyle pre-configured meal added from its category screen. */
object LifestyleOption : MealCategoryOption() {
    override fun describe(): String = "lifestyle"
}

/** A kids meal added from its category screen (PcmType.KIDS_MEAL). */
object KidsMealOption : MealCategoryOption() {
    override fun describe(): String = "kids-meal"
}
