package app.di

import com.garnoro.close.api.facade.ChatApiFacade
import com.garnoro.close.api.facade.ChatMessageApiFacade
import com.garnoro.close.api.facade.GeofenceApiFacade
import com.garnoro.close.api.facade.ImageApiFacade
import com.garnoro.close.api.facade.OnboardingApiFacade
import com.garnoro.close.api.facade.PaymentApiFacade
import com.garnoro.close.api.facade.PhotoFilterApiFacade
import com.garnoro.close.api.facade.PreloadedChatMessageApiFacade
import com.garnoro.close.api.facade.PurchasedItemCollectionApiFacade
import com.garnoro.close.api.facade.ShopProductApiFacade
import com.garnoro.close.api.facade.ShowApiFacade
import com.garnoro.close.api.facade.SurveyApiFacade
import com.garnoro.close.api.facade.TimetableApiFacade
import com.garnoro.close.api.facade.UserApiFacade

/**
 * The app's dependency graph (built by AppComponentImpl): hands the API client to the facades
 * that ask for it.
 */
interface AppComponent {
    fun inject(facade: ChatApiFacade)
    fun inject(facade: ChatMessageApiFacade)
    fun inject(facade: GeofenceApiFacade)
    fun inject(facade: ImageApiFacade)
    fun inject(facade: OnboardingApiFacade)
    fun inject(facade: PaymentApiFacade)
    fun inject(facade: PhotoFilterApiFacade)
    fun inject(facade: PreloadedChatMessageApiFacade)
    fun inject(facade: PurchasedItemCollectionApiFacade)
    fun inject(facade: ShopProductApiFacade)
    fun inject(facade: ShowApiFacade)
    fun inject(facade: SurveyApiFacade)
    fun inject(facade: TimetableApiFacade)
    fun inject(facade: UserApiFacade)
    fun inject(viewModel: app.conversations.HomeSpaceViewModel)
}
