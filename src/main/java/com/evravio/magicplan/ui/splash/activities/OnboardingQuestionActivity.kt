/*
 * Runs a four-step onboarding questionnaire in which each answered question starts a new instance
 * of this same activity, passing the next question index and a plan id through intent extras. Each
 * answer is stored as a short string under a per-question preference key. The companion object
 * reads those strings back into marketing values and an industry set for AppState. The flow ends
 * on the home screen, which clears the task, or on the loading screen when sign-in is mandatory.
 * Skip records analytics and goes straight to the home screen.
 */
package com.evravio.magicplan.ui.splash.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.evravio.magicplan.R
import com.evravio.magicplan.core.api.AppPreferences
import com.evravio.magicplan.core.api.AppState
import com.evravio.magicplan.core.api.MarketingIntent
import com.evravio.magicplan.core.api.MarketingUseCase
import com.evravio.magicplan.core.api.Services
import com.evravio.magicplan.core.api.UserIndustry
import com.evravio.magicplan.databinding.ActivityOnboardingQuestionBinding
import com.evravio.magicplan.ui.base.BaseActivity
import com.evravio.magicplan.ui.plans.activities.HomeScreenActivity
import com.evravio.magicplan.util.Preferences
import java.util.HashSet

class OnboardingQuestionActivity : BaseActivity() {

  /**
   * Index of the shown question, from 0 to 3, read from the intent extra and defaulting to 0. It
   * selects the text column in every resource array, the icons, and the preference key an answer
   * is written to.
   */
  private var currentQuestion = 0
  /**
   * Forwarded unchanged to each following question instance and finally to the home screen.
   */
  private var planIdToOpen: String? = null
  /**
   * Read by onCreateOptionsMenu, so it is set in onCreate.
   */
  private var shouldDisplaySkip: Boolean = false

  /**
   * Each array holds one entry per question, not per answer. For example,
   * onboardingFirstQuestionArray[2] is the first option's label on question 2.
   */
  private lateinit var onboardingQuestionTitleArray: Array<String>
  private lateinit var onboardingFirstQuestionArray: Array<String>
  private lateinit var onboardingSecondQuestionArray: Array<String>
  private lateinit var onboardingThirdQuestionArray: Array<String>
  private lateinit var onboardingFourthQuestionArray: Array<String>

  private lateinit var binding: ActivityOnboardingQuestionBinding

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = ActivityOnboardingQuestionBinding.inflate(layoutInflater)
    setContentView(binding.root)

    // With mandatory sign-in the bar has an empty title and skip is hidden. Otherwise skip is
    // offered only to signed-out users.
    if (AppPreferences.isFeatureEnabled("SignInMandatory")) {
      initActionBar("", true)
      shouldDisplaySkip = false
    } else {
      initActionBar(R.string.FTUXQuestionnaireTitle, !AppState.isSignedIn())
      shouldDisplaySkip = !AppState.isSignedIn()
    }

    // Set on every question screen and reset to false in onBackPressed.
    Preferences.setBoolean(
        this,
        "PREF_IS_SIGN_IN_AFTER_ON_BOARDING_SCREEN",
        true
    )

    currentQuestion = intent.getIntExtra(EXTRA_QUESTION_NUMBER, 0)
    planIdToOpen = intent.getStringExtra(EXTRA_PLAN_ID_TO_OPEN)

    // Only the first question clears earlier answers, so a new run starts empty. Later instances
    // keep the answers that earlier instances stored.
    if (currentQuestion == 0) {
      Preferences.remove(this, "PREF_QUALIFICATION_INTENT")
      Preferences.remove(this, "PREF_QUALIFICATION_USECASE")
      Preferences.remove(this, "PREF_QUALIFICATION_INDUSTRY")
      Preferences.remove(this, "PREF_QUALIFICATION_TEAM")
    }

    initUi()
  }

  override fun onCreateOptionsMenu(menu: Menu?): Boolean {
    return if (shouldDisplaySkip) {
      menuInflater.inflate(R.menu.activity_onboarding_skip, menu)
      super.onCreateOptionsMenu(menu)
    } else {
      super.onCreateOptionsMenu(menu)
    }
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    if (item.itemId == R.id.onboarding_skip) {
      // Each answer goes through toString, so a missing intent, use case or team is sent as the
      // text "null". The industry getter gives the same text.
      val intent = getOnboardingAnswerForIntent(this).toString()
      val usecase = getOnboardingAnswerForUseCase(this).toString()
      val team = getOnboardingAnswerForTeam(this).toString()
      val industry = getOnboardingAnswerForIndustry(this)

      Services.getAnalyticsService()
      ?.track(
          "Marketing Values Added", hashMapOf(
          "marketing_intent" to intent,
          "marketing_use_case" to usecase,
          "marketing_team" to team,
          "industry" to industry,
          "skip_status" to "1",
          "register_status" to "0"
      )
      )

      // The skipped flag is written before launchHomeScreenFlow finishes every activity in the
      // task.
      onSkipClicked()
      launchHomeScreenFlow()
    }
    return super.onOptionsItemSelected(item)
  }

  private fun initUi() {
    onboardingQuestionTitleArray = resources.getStringArray(R.array.onboarding_question_title)
    onboardingFirstQuestionArray = resources.getStringArray(R.array.onboarding_question_1)
    onboardingSecondQuestionArray = resources.getStringArray(R.array.onboarding_question_2)
    onboardingThirdQuestionArray = resources.getStringArray(R.array.onboarding_question_3)
    onboardingFourthQuestionArray = resources.getStringArray(R.array.onboarding_question_4)

    // Only the icons differ per question. The team question sets two icons because it has two
    // options.
    when (currentQuestion) {
      0 -> initIntentQuestion()
      1 -> initUsageQuestion()
      2 -> initIndustryQuestion()
      3 -> initTeamQuestion()
    }

    // currentQuestion must be a valid index into each of these resource arrays.
    binding.questionTitle.text = onboardingQuestionTitleArray[currentQuestion]
    binding.labelQuestion1.text = onboardingFirstQuestionArray[currentQuestion]
    binding.labelQuestion2.text = onboardingSecondQuestionArray[currentQuestion]
    binding.description.text = resources.getString(R.string.OnboardinqQuestionDescription1)

    // The team question (3) has two options, so the third container, the fourth label and their
    // separator are hidden, and a different description is shown. The fourth label is itself the
    // tap target for option 3.
    if (currentQuestion > 2) {
      binding.question3.visibility = View.GONE
      binding.labelQuestion4.visibility = View.GONE
      binding.separator2.visibility = View.GONE
      binding.description.text = resources.getString(R.string.OnboardinqQuestionDescription2)
    } else {
      binding.question3.visibility = View.VISIBLE
      binding.labelQuestion4.visibility = View.VISIBLE
      binding.separator2.visibility = View.VISIBLE

      binding.labelQuestion3.text = onboardingThirdQuestionArray[currentQuestion]
      binding.labelQuestion4.text = onboardingFourthQuestionArray[currentQuestion]
    }

    // Each view passes its answer index, from 0 to 3, to onQuestionAnswered.
    binding.question1.setOnClickListener {
      onQuestionAnswered(0)
    }
    binding.question2.setOnClickListener {
      onQuestionAnswered(1)
    }
    binding.question3.setOnClickListener {
      onQuestionAnswered(2)
    }
    binding.labelQuestion4.setOnClickListener {
      onQuestionAnswered(3)
    }
  }

  override fun onBackPressed() {
    Preferences.setBoolean(
        this,
        "PREF_IS_SIGN_IN_AFTER_ON_BOARDING_SCREEN",
        false
    )
    super.onBackPressed()
  }

  override fun hasActionBarOverlay(): Boolean = false

  /**
   * Icons for the three image slots of question 0. The fourth option has no image slot.
   */
  private fun initIntentQuestion() {
    binding.imageQuestion1.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_measure_sketch_light))
    binding.imageQuestion2.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_report_light))
    binding.imageQuestion3.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_estimate_light))
  }

  private fun initUsageQuestion() {
    binding.imageQuestion1.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_hobby_light))
    binding.imageQuestion2.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_workplace_light))
    binding.imageQuestion3.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_education_light))
  }

  private fun initIndustryQuestion() {
    binding.imageQuestion1.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_remodeling_light))
    binding.imageQuestion2.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_restauration_light))
    binding.imageQuestion3.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_inspection_light))
  }

  private fun initTeamQuestion() {
    binding.imageQuestion1.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_alone_light))
    binding.imageQuestion2.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_team_light))
  }

  /**
   * On the usage question (1), any answer other than index 1 ends the questionnaire early, and
   * index 1 is "work" in usageArray. For example, choosing hobby (0) stores "hobby" and then goes
   * home, or to the loading screen, without asking industry or team.
   */
  private fun onQuestionAnswered(questionResponse: Int) {
    saveAnswerInPrefs(questionResponse)

    // Only the flow in which sign-in is not mandatory marks the questionnaire finished here.
    if (currentQuestion == 1 && questionResponse != 1 /*This represent the question about using magicplan for work*/) {
      if (!AppPreferences.isFeatureEnabled("SignInMandatory")) {
        Preferences.setBoolean(this, "PREF_ONBOARDING_QUESTIONNAIRE_FINISHED", true)
        launchHomeScreenFlow()
      } else {
        openOnboardingLoadingScreen()
      }
    } else {
      validateAnswer()
    }
  }

  /**
   * This activity is not finished, so the loading screen opens on top of the question stack.
   */
  private fun openOnboardingLoadingScreen() {
    Preferences.setBoolean(this, "PREF_ONBOARDING_QUESTIONS_DISPLAYED", true)
    startActivity(Intent(this, OnboardingLoadingActivity::class.java))
  }

  /**
   * Questions 0 to 2 start the next instance with the index plus 1 and carry the plan id forward.
   * The current instance stays below it, so back returns to the previous question. After question
   * 3 the run ends the same way as the early exit.
   */
  private fun validateAnswer() {
    if (currentQuestion < 3) {
      val intent = Intent(this, OnboardingQuestionActivity::class.java)
      intent.putExtra(EXTRA_QUESTION_NUMBER, currentQuestion + 1)
      intent.putExtra(EXTRA_PLAN_ID_TO_OPEN, planIdToOpen)
      startActivity(intent)
    } else {
      if (!AppPreferences.isFeatureEnabled("SignInMandatory")) {
        Preferences.setBoolean(this, "PREF_ONBOARDING_QUESTIONNAIRE_FINISHED", true)
        launchHomeScreenFlow()
      } else {
        openOnboardingLoadingScreen()
      }
    }
  }

  /**
   * Turns the tapped index into the stored string. For example, question 0 with response 2 stores
   * "estimate" under PREF_QUALIFICATION_INTENT, and question 3 with response 0 stores "false".
   * Industry is mapped inline to "reno", "claim", "surveys" or "other", and any other index gives
   * null. These strings are what the companion getters parse.
   */
  private fun saveAnswerInPrefs(questionResponse: Int) {
    when (currentQuestion) {
      0 -> Preferences.setString(this, preferencesArray[currentQuestion], intentArray[questionResponse])
      1 -> Preferences.setString(this, preferencesArray[currentQuestion], usageArray[questionResponse])
      2 -> Preferences.setString(
          this,
          preferencesArray[currentQuestion],
          when (questionResponse) {
            0 -> "reno"
            1 -> "claim"
            2 -> "surveys"
            3 -> "other"
            else -> null
          }
      )
      3 -> Preferences.setString(this, preferencesArray[currentQuestion], teamArray[questionResponse])
    }
  }

  private fun onSkipClicked() {
    Preferences.setBoolean(this, "PREF_ONBOARDING_SKIPPED", true)
  }

  override fun shouldCheckLoggedInState(): Boolean = false

  /**
   * finishAffinity removes every questionnaire instance from the task, so back cannot return to
   * the questions.
   */
  private fun launchHomeScreenFlow() {
    val intent = Intent(this, HomeScreenActivity::class.java)
    intent.putExtra(EXTRA_PLAN_ID_TO_OPEN, planIdToOpen)
    startActivity(intent)
    finishAffinity()
  }

  companion object {

    const val PROPERTY_ONBOARDING_INDUSTRY = "UserOnboardingIndustry"
    const val PROPERTY_ONBOARDING_INDUSTRY_REMODELLING = "Remodelling"
    const val PROPERTY_ONBOARDING_INDUSTRY_RESTORATION = "Restoration"
    const val PROPERTY_ONBOARDING_INDUSTRY_INSPECTION = "Inspection"
    const val PROPERTY_ONBOARDING_INDUSTRY_OTHERS = "Others"

    const val PROPERTY_ONBOARDING_INTEREST = "UserOnboardingInterest"
    const val PROPERTY_ONBOARDING_INTEREST_SKETCH = "Sketch"
    const val PROPERTY_ONBOARDING_INTEREST_REPORT = "Report"
    const val PROPERTY_ONBOARDING_INTEREST_ESTIMATE = "Estimate"
    const val PROPERTY_ONBOARDING_INTEREST_UNKNOWN = "Unknown"

    const val PROPERTY_ONBOARDING_USAGE = "UserOnboardingUsage"
    const val PROPERTY_ONBOARDING_USAGE_HOBBY = "Hobby"
    const val PROPERTY_ONBOARDING_USAGE_WORK = "Work"
    const val PROPERTY_ONBOARDING_USAGE_EDUCATION = "Education"
    const val PROPERTY_ONBOARDING_USAGE_UNKNOWN = "Unknown"

    const val PROPERTY_ONBOARDING_TEAM_SIZE_SINGLE = "Single"
    const val PROPERTY_ONBOARDING_TEAM_SIZE_TEAM = "Team"

    const val EXTRA_QUESTION_NUMBER = "EXTRA_QUESTION_NUMBER"
    const val EXTRA_PLAN_ID_TO_OPEN = "EXTRA_PLAN_ID_TO_OPEN"

    /**
     * Returns the four stored answers in the order intent, use case, industry, team. A missing
     * answer becomes an empty string.
     */
    fun getOnboardingAnswers(context: Context): Array<String> {
      return arrayOf(
          Preferences.getString(context, "PREF_QUALIFICATION_INTENT") ?: "",
          Preferences.getString(context, "PREF_QUALIFICATION_USECASE") ?: "",
          Preferences.getString(context, "PREF_QUALIFICATION_INDUSTRY") ?: "",
          Preferences.getString(context, "PREF_QUALIFICATION_TEAM") ?: ""
      )
    }

    /**
     * Parses the strings written from intentArray. A missing or unrecognized value returns null.
     */
    fun getOnboardingAnswerForIntent(context: Context): MarketingIntent? {
      return when (Preferences.getString(context, "PREF_QUALIFICATION_INTENT")) {
        "sketch" -> MarketingIntent.SKETCH
        "report" -> MarketingIntent.REPORT
        "estimate" -> MarketingIntent.ESTIMATE
        "not-sure" -> MarketingIntent.NOT_SURE
        else -> null
      }
    }

    /**
     * Parses the strings written from usageArray, returning null when missing or unrecognized.
     */
    fun getOnboardingAnswerForUseCase(context: Context): MarketingUseCase? {
      return when (Preferences.getString(context, "PREF_QUALIFICATION_USECASE")) {
        "work" -> MarketingUseCase.WORK
        "hobby" -> MarketingUseCase.HOBBY
        "education" -> MarketingUseCase.EDUCATION
        "not-sure" -> MarketingUseCase.NOT_SURE
        else -> null
      }
    }

    /**
     * Team answers are stored as the text "true" or "false". "false" comes from option 0 and
     * "true" from option 1.
     */
    fun getOnboardingAnswerForTeam(context: Context): Boolean? {
      return when (Preferences.getString(context, "PREF_QUALIFICATION_TEAM")) {
        "true" -> true
        "false" -> false
        else -> null
      }
    }

    /**
     * Returns the literal text "null" when nothing is stored, so callers get a string rather than
     * null.
     */
    fun getOnboardingAnswerForIndustry(context: Context): String? {
      return Preferences.getString(context, "PREF_QUALIFICATION_INDUSTRY")?.toString() ?: "null"
    }

    /**
     * The set holds at most one industry. An empty, missing or unrecognized value leaves it empty.
     * The set and the three parsed answers are then passed together to AppState.
     */
    fun saveOnboardingResults(context: Context) {
      val industries = HashSet<UserIndustry>()

      val industry = Preferences.getString(context, "PREF_QUALIFICATION_INDUSTRY")
      if (industry != null && industry.isNotEmpty()) {
        when (industry) {
          "reno" -> {
            industries.add(UserIndustry.RENOVATION)
          }
          "claim" -> {
            industries.add(UserIndustry.CLAIM)
          }
          "surveys" -> {
            industries.add(UserIndustry.SURVEYS)
          }
          "other" -> {
            industries.add(UserIndustry.OTHER)
          }
        }
      }

      AppState.setUserMarketingProperties(
          getOnboardingAnswerForIntent(context),
          getOnboardingAnswerForUseCase(context),
          getOnboardingAnswerForTeam(context),
          industries
      )
    }
  }

  /**
   * Indexed by currentQuestion in saveAnswerInPrefs. The order must match the question order and
   * the keys read by the companion getters.
   */
  private val preferencesArray = arrayOf(
      "PREF_QUALIFICATION_INTENT",
      "PREF_QUALIFICATION_USECASE",
      "PREF_QUALIFICATION_INDUSTRY",
      "PREF_QUALIFICATION_TEAM"
  )

  private val propertiesArray = arrayOf(
      PROPERTY_ONBOARDING_INTEREST,
      PROPERTY_ONBOARDING_USAGE,
      PROPERTY_ONBOARDING_INDUSTRY,
      PROPERTY_ONBOARDING_INDUSTRY
  )

  private val intentPropertyArray =
      arrayOf(
          PROPERTY_ONBOARDING_INTEREST_SKETCH,
          PROPERTY_ONBOARDING_INTEREST_REPORT,
          PROPERTY_ONBOARDING_INTEREST_ESTIMATE,
          PROPERTY_ONBOARDING_INTEREST_UNKNOWN
      )

  /**
   * The position matches the option index on question 0, so "not-sure" is the fourth option.
   */
  private val intentArray = arrayOf(
      "sketch",
      "report",
      "estimate",
      "not-sure"
  )

  private val usagePropertyArray =
      arrayOf(
          PROPERTY_ONBOARDING_USAGE_HOBBY,
          PROPERTY_ONBOARDING_USAGE_WORK,
          PROPERTY_ONBOARDING_USAGE_EDUCATION,
          PROPERTY_ONBOARDING_USAGE_UNKNOWN
      )

  /**
   * Index 1, "work", is the only usage answer that continues on to the industry and team
   * questions.
   */
  private val usageArray = arrayOf(
      "hobby",
      "work",
      "education",
      "not-sure"
  )

  private val industryPropertyArray =
      arrayOf(
          PROPERTY_ONBOARDING_INDUSTRY_REMODELLING,
          PROPERTY_ONBOARDING_INDUSTRY_RESTORATION,
          PROPERTY_ONBOARDING_INDUSTRY_INSPECTION,
          PROPERTY_ONBOARDING_INDUSTRY_OTHERS
      )

  private val teamPropertyArray =
      arrayOf(
          PROPERTY_ONBOARDING_TEAM_SIZE_SINGLE,
          PROPERTY_ONBOARDING_TEAM_SIZE_TEAM
      )

  /**
   * Option 0 stores "false" and option 1 stores "true". getOnboardingAnswerForTeam turns these
   * into booleans.
   */
  private val teamArray = arrayOf(
      "false",
      "true"
  )

  private val globalPropertyArray =
      arrayOf(intentPropertyArray, usagePropertyArray, industryPropertyArray, teamPropertyArray)
}
