package app.sync

import app.dao.ShopDao
import com.garnoro.close.api.facade.ShopProductApiFacade

internal class ShopProductRepository(
    val shopProductDao: ShopDao,
    val shopProductApiFacade: ShopProductApiFacade,
    @Suppress("UNUSED_PARAMETER") imageService: ImageService)
