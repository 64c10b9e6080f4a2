package taxdocs

import app.taxes.onboarding.OnboardingView

/** The add-documents screen: the onboarding tabs of [OnboardingView]. */
interface AddTaxDocsView : OnboardingView
