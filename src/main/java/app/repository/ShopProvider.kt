package app.repository

import app.dao.ShopDao
import app.sync.ImageService
import app.sync.ShopProductRepository
import com.garnoro.close.api.facade.ShopProductApiFacade
import javax.inject.Provider

/** The graph's ShopProductRepository factory (kind 1 is the one the graph builds). */
internal class ShopProvider(
    private val shopProductDao: Provider<ShopDao>,
    private val shopProductApiFacade: Provider<ShopProductApiFacade>,
    private val imageService: Provider<ImageService>,
    private val kind: Int,
) : Provider<ShopProductRepository> {
    override fun get(): ShopProductRepository =
        ShopProductRepository(shopProductDao.get(), shopProductApiFacade.get(), imageService.get())
}
