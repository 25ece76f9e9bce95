package imageviewer

import app.di.AppComponent
import app.di.AppComponentImpl
import app.purchase.PurchaseRepository

/** Sets the purchases viewer's view model's injected fields from the graph. */
fun AppComponent.inject(viewModel: PurchasesViewModel) {
    val graph = this as AppComponentImpl
    viewModel.getPurchasedItemUseCase = PurchaseRepository(graph.purchasedItemStore())
    viewModel.userService = graph.userService()
    viewModel.appUserService = graph.coreService.get()
    viewModel.purchaseTracker = graph.imageCache.get()
}
