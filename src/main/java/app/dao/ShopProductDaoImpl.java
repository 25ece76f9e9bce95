/*
 * Stores and loads shop products, their property rows and the links between chat messages and
 * products, all through the one RoomDatabase given to the constructor. Each write runs a prebuilt
 * adapter inside its own begin, setTransactionSuccessful and endTransaction block, so a throw
 * rolls the write back. Each read acquires a pooled RoomSQLiteQuery, binds it, walks a Cursor and
 * closes and releases both in finally. Full products are built in two passes: product uuids become
 * map keys with empty lists, fetchPropertiesInto fills those lists in one batched query, and each
 * product is then paired with its list.
 */
package app.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import androidx.room.util.StringUtil;
import app.converters.ListConverter;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.lifecycle.LiveData;
import app.model.ChatMessageShopProduct;
import app.model.ShopProduct;
import app.model.ShopProductProperty;
import app.model.full.ShopProductFull;
import androidx.collection.ArrayMap;
import app.enums.ConstantMappings;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * insertShopProductFull and syncShopProductFull hand their work to the inherited ShopDao versions
 * and only add a transaction around them.
 */
public final class ShopProductDaoImpl extends ShopDao {
    /**
     * Converts paymentOptions between a list and the single text column: the product insert and
     * update adapters call fromList, and every product read calls toList.
     */
    public final ListConverter paymentOptionsConverter = new ListConverter();
    /**
     * Shared by every adapter and query here; every transaction in this class is opened and closed
     * on it.
     */
    public final RoomDatabase database;

    /**
     * Holds an anonymous subclass built in the constructor, as updateProductAdapter does, so these
     * two are typed as the library base classes.
     */
    public final EntityInsertionAdapter insertProductAdapter;
    public final ShopProductPropertyInsertAdapter insertPropertyAdapter;
    public final ChatLinkInsertAdapter insertChatLinkAdapter;

    /**
     * Delete and update adapters run through handle, which returns the changed-row count; insert
     * adapters run through insert. Each adapter supplies its SQL from createQuery and its values
     * from bind.
     */
    public final ShopProductDeleteAdapter deleteProductAdapter;
    public final ShopProductPropertyDeleteAdapter deletePropertyAdapter;
    public final ChatLinkDeleteAdapter deleteChatLinkAdapter;

    public final EntityDeletionOrUpdateAdapter updateProductAdapter;
    public final ShopProductPropertyUpdateAdapter updatePropertyAdapter;

    /**
     * Only builds adapter objects bound to the same database; each adapter compiles its statement
     * from createQuery when first used.
     */
    public ShopProductDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertProductAdapter = new EntityInsertionAdapter(database) {
            @Override
            public final void bind(SupportSQLiteStatement statement, Object obj) {
                // Values must be bound in the order of the fifteen columns named in createQuery
                // below. Strings and the nullable Integers become NULL when absent, while the
                // primitive fields always bind a number.
                ShopProduct entity = (ShopProduct) obj;
                String uuid = entity.uuid;
                if (uuid == null) statement.bindNull(1);
                else statement.bindString(1, uuid);

                statement.bindLong(2, entity.typeCode);
                statement.bindLong(3, entity.templateCode);
                statement.bindLong(4, entity.numberOfImages);

                String name = entity.name;
                if (name == null) statement.bindNull(5);
                else statement.bindString(5, name);

                String description = entity.description;
                if (description == null) statement.bindNull(6);
                else statement.bindString(6, description);

                statement.bindLong(7, entity.minimumQuantity);
                statement.bindLong(8, entity.maximumQuantity);
                statement.bindLong(9, entity.startQuantity);

                String buyButtonText = entity.buyButtonText;
                if (buyButtonText == null) statement.bindNull(10);
                else statement.bindString(10, buyButtonText);

                String currency = entity.currency;
                if (currency == null) statement.bindNull(11);
                else statement.bindString(11, currency);

                // price, tax and priceInclTax are Integer objects, so unlike the int quantities
                // they can be stored as NULL, keeping an unpriced product apart from one priced 0.
                Integer price = entity.price;
                if (price == null) statement.bindNull(12);
                else statement.bindLong(12, price);

                Integer tax = entity.tax;
                if (tax == null) statement.bindNull(13);
                else statement.bindLong(13, tax);

                Integer priceInclTax = entity.priceInclTax;
                if (priceInclTax == null) statement.bindNull(14);
                else statement.bindLong(14, priceInclTax);

                // The whole payment option list is flattened to one string by the shared converter
                // before binding.
                statement.bindString(15, paymentOptionsConverter.fromList(entity.paymentOptions));
            }

            @Override
            public final String createQuery() {
                // OR REPLACE: if the new row breaks a uniqueness constraint, the stored row is
                // replaced, so inserting a product whose key already exists overwrites all of its
                // columns.
                return "INSERT OR REPLACE INTO `shop_product` (`uuid`,`typeCode`,`templateCode`,`numberOfImages`,`name`,`description`,`minimumQuantity`,`maximumQuantity`,`startQuantity`,`buyButtonText`,`currency`,`price`,`tax`,`priceInclTax`,`paymentOptions`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        this.insertPropertyAdapter = new ShopProductPropertyInsertAdapter(database);
        this.insertChatLinkAdapter = new ChatLinkInsertAdapter(database);
        this.deleteProductAdapter = new ShopProductDeleteAdapter(database);
        this.deletePropertyAdapter = new ShopProductPropertyDeleteAdapter(database);
        this.deleteChatLinkAdapter = new ChatLinkDeleteAdapter(database);
        this.updateProductAdapter = new EntityDeletionOrUpdateAdapter(database) {
            @Override
            public final void bind(SupportSQLiteStatement statement, Object obj) {
                // Parameters 1 to 15 use the same order as insertProductAdapter's bind; parameter
                // 16 below feeds the WHERE clause.
                ShopProduct entity = (ShopProduct) obj;
                String uuid = entity.uuid;
                if (uuid == null) statement.bindNull(1);
                else statement.bindString(1, uuid);

                statement.bindLong(2, entity.typeCode);
                statement.bindLong(3, entity.templateCode);
                statement.bindLong(4, entity.numberOfImages);

                String name = entity.name;
                if (name == null) statement.bindNull(5);
                else statement.bindString(5, name);

                String description = entity.description;
                if (description == null) statement.bindNull(6);
                else statement.bindString(6, description);

                statement.bindLong(7, entity.minimumQuantity);
                statement.bindLong(8, entity.maximumQuantity);
                statement.bindLong(9, entity.startQuantity);

                String buyButtonText = entity.buyButtonText;
                if (buyButtonText == null) statement.bindNull(10);
                else statement.bindString(10, buyButtonText);

                String currency = entity.currency;
                if (currency == null) statement.bindNull(11);
                else statement.bindString(11, currency);

                Integer price = entity.price;
                if (price == null) statement.bindNull(12);
                else statement.bindLong(12, price);

                Integer tax = entity.tax;
                if (tax == null) statement.bindNull(13);
                else statement.bindLong(13, tax);

                Integer priceInclTax = entity.priceInclTax;
                if (priceInclTax == null) statement.bindNull(14);
                else statement.bindLong(14, priceInclTax);

                statement.bindString(15, paymentOptionsConverter.fromList(entity.paymentOptions));

                // The WHERE value comes from the same uuid field as the SET value, so an update
                // rewrites a row in place and cannot rename it: for uuid "s1" it runs SET uuid =
                // "s1" ... WHERE uuid = "s1".
                String where = entity.uuid;
                if (where == null) statement.bindNull(16);
                else statement.bindString(16, where);
            }

            @Override
            public final String createQuery() {
                // OR ABORT makes a constraint violation throw and undo this statement; a uuid with
                // no stored row changes nothing and raises no error.
                return "UPDATE OR ABORT `shop_product` SET `uuid` = ?,`typeCode` = ?,`templateCode` = ?,`numberOfImages` = ?,`name` = ?,`description` = ?,`minimumQuantity` = ?,`maximumQuantity` = ?,`startQuantity` = ?,`buyButtonText` = ?,`currency` = ?,`price` = ?,`tax` = ?,`priceInclTax` = ?,`paymentOptions` = ? WHERE `uuid` = ?";
            }
        };
        this.updatePropertyAdapter = new ShopProductPropertyUpdateAdapter(database);
    }

    // Deletes the product row.
    @Override
    public final void deleteShop(final ShopProduct shopProduct) {
        // Room's check that no suspending transaction is active on this blocking call.
        // setTransactionSuccessful is reached only if handle returns, so when it throws,
        // endTransaction rolls the delete back.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Only the shop_product row is deleted here; this method issues no delete for the
            // product's property rows or its chat links.
            deleteProductAdapter.handle(shopProduct);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    // Deletes the link between a chat message and a product.
    @Override
    public final void insertProduct(final ChatMessageShopProduct chatLink) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Matches the link on both uuids through ChatLinkDeleteAdapter;
            // deleteChatMessageShopProduct runs the same statement.
            deleteChatLinkAdapter.handle(chatLink);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Removes one property row chosen by its own uuid in its own transaction; its other fields are
     * ignored and the owning product row is untouched.
     */
    @Override
    public final void deleteProductItem(final ShopProductProperty prop) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            deletePropertyAdapter.handle(prop);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Returns the first link stored for a chat message, or null when there is none; any further
     * links for the same message are ignored because only moveToFirst is used.
     */
    @Override
    public final ChatMessageShopProduct findProduct(final String chatMessageUuid) {
        final String sql = "SELECT * FROM chat_message_x_shop_product WHERE chatMessageUuid = ?";
        // acquire takes a pooled query sized for one argument; the finally below hands it back
        // with release.
        final RoomSQLiteQuery requestQuery = RoomSQLiteQuery.acquire(sql, 1);
        requestQuery.bindString(1, chatMessageUuid);

        database.assertNotSuspendingTransaction();
        ChatMessageShopProduct listResult = null;

        Cursor cursor = DBUtil.query(database, requestQuery, false);
        try {
            final int chatMessageUuidColumn;
            // SELECT * gives no fixed column order, so each index is looked up by name, and
            // getColumnIndexOrThrow fails if a column is missing.
            chatMessageUuidColumn = CursorUtil.getColumnIndexOrThrow(cursor, "chatMessageUuid");
            final int shopProductUuidColumn = CursorUtil.getColumnIndexOrThrow(cursor, "shopProductUuid");

            // moveToFirst is false on an empty result, which leaves listResult null.
            if (cursor.moveToFirst()) {
                String id = null;
                final String tmpChatMessageUuid;
                if (cursor.isNull(chatMessageUuidColumn)) {
                    tmpChatMessageUuid = null;
                } else {
                    tmpChatMessageUuid = cursor.getString(chatMessageUuidColumn);
                }
                if (!cursor.isNull(shopProductUuidColumn)) {
                    id = cursor.getString(shopProductUuidColumn);
                }

                // The constructor takes the message uuid first and the product uuid second.
                listResult = new ChatMessageShopProduct(tmpChatMessageUuid, id);
            }
        } finally {
            // The cursor is closed and the query returned to the pool even when reading throws.
            cursor.close();
            requestQuery.release();
        }
        return listResult;
    }

    /**
     * Looks up the link for one exact message and product pair and returns null when that pair is
     * not stored.
     */
    @Override
    public final ChatMessageShopProduct findProductByKeys(final String chatMessageUuid, final String shopProductUuid) {
        final String sql = "SELECT * FROM chat_message_x_shop_product WHERE chatMessageUuid = ? AND shopProductUuid = ?";
        final RoomSQLiteQuery requestQuery = RoomSQLiteQuery.acquire(sql, 2);
        // A null argument is bound as NULL, and since `= NULL` is never true, such a lookup finds
        // no row.
        if (chatMessageUuid == null) requestQuery.bindNull(1);
        else requestQuery.bindString(1, chatMessageUuid);
        if (shopProductUuid == null) requestQuery.bindNull(2);
        else requestQuery.bindString(2, shopProductUuid);

        database.assertNotSuspendingTransaction();
        ChatMessageShopProduct listResult = null;

        Cursor cursor = DBUtil.query(database, requestQuery, false);
        try {
            final int chatMessageUuidColumn;
            chatMessageUuidColumn = CursorUtil.getColumnIndexOrThrow(cursor, "chatMessageUuid");
            final int shopProductUuidColumn = CursorUtil.getColumnIndexOrThrow(cursor, "shopProductUuid");

            if (cursor.moveToFirst()) {
                String id = null;
                final String tmpChatMessageUuid;
                if (cursor.isNull(chatMessageUuidColumn)) {
                    tmpChatMessageUuid = null;
                } else {
                    tmpChatMessageUuid = cursor.getString(chatMessageUuidColumn);
                }
                if (!cursor.isNull(shopProductUuidColumn)) {
                    id = cursor.getString(shopProductUuidColumn);
                }

                listResult = new ChatMessageShopProduct(tmpChatMessageUuid, id);
            }
        } finally {
            cursor.close();
            requestQuery.release();
        }
        return listResult;
    }

    /**
     * Builds an IN query with one placeholder per uuid, so three uuids give a query ending in `in
     * (?,?,?)`. The returned LiveData reruns it through MessageProductsCallable whenever
     * shop_product_property, shop_product or chat_message_x_shop_product changes.
     */
    @Override
    public final LiveData countByIds(final List<String> messageUuids) {
        StringBuilder builderSql = ConstantMappings.newStringBuilder("SELECT * FROM  chat_message_x_shop_product  WHERE chatMessageUuid in (");
        // itemCount sets both the number of placeholders and the argument count given to acquire,
        // so the two always agree.
        final int itemCount = messageUuids.size();
        StringUtil.appendPlaceholders(builderSql, itemCount);
        builderSql.append(")");
        final String entireQuery = builderSql.toString();
        final RoomSQLiteQuery requestQuery = RoomSQLiteQuery.acquire(entireQuery, 0 + itemCount);
        int index = 1;
        // Binding starts at index 1 and follows list order, so the nth uuid fills the nth
        // placeholder; a null entry binds NULL and matches no row.
        for (String uuid : messageUuids) {
            if (uuid == null) requestQuery.bindNull(index);
            else requestQuery.bindString(index, uuid);
            index++;
        }
        // The true flag makes the tracker run the callable inside a transaction. The query is not
        // released here, since MessageProductsCallable holds it for each rerun.
        return database.getInvalidationTracker()
                .createLiveData(new String[]{"shop_product_property", "shop_product", "chat_message_x_shop_product"},
                        true, new MessageProductsCallable(this, requestQuery));
    }

    /**
     * Lists every link that points at a product; it returns an empty list, not null, when nothing
     * matches, because the list is created before the loop.
     */
    @Override
    public final ArrayList<ChatMessageShopProduct> findItems(final String shopProductUuid) {
        final String sql = "SELECT * FROM chat_message_x_shop_product WHERE shopProductUuid = ?";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 1);
        if (shopProductUuid == null) statement.bindNull(1);
        else statement.bindString(1, shopProductUuid);

        database.assertNotSuspendingTransaction();
        ArrayList<ChatMessageShopProduct> listResult = null;

        final Cursor cursor = DBUtil.query(database, statement, false);
        try {
            final int chatMessageUuidColumn = CursorUtil.getColumnIndexOrThrow(cursor, "chatMessageUuid");
            final int shopProductUuidColumn = CursorUtil.getColumnIndexOrThrow(cursor, "shopProductUuid");

            // getCount presizes the list to the exact number of rows.
            listResult = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                final ChatMessageShopProduct builder;
                String chatMessageUuid = null;
                final String tmpChatMessageUuid;
                if (cursor.isNull(chatMessageUuidColumn)) {
                    tmpChatMessageUuid = null;
                } else {
                    tmpChatMessageUuid = cursor.getString(chatMessageUuidColumn);
                }
                if (!cursor.isNull(shopProductUuidColumn)) {
                    chatMessageUuid = cursor.getString(shopProductUuidColumn);
                }

                // The message uuid is passed first and the product uuid second, the same order as
                // in findProduct.
                builder = new ChatMessageShopProduct(tmpChatMessageUuid, chatMessageUuid);

                listResult.add(builder);
            }
        } finally {
            cursor.close();
            statement.release();
        }
        return listResult;
    }

    /**
     * Loads one product row by uuid, or returns null when it is absent. Unlike getShopProductFull,
     * it reads no properties and opens no transaction.
     */
    @Override
    public final ShopProduct findShop(final String uuid) {
        final String sql = "SELECT * FROM shop_product WHERE uuid = ?";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 1);
        if (uuid == null) statement.bindNull(1);
        else statement.bindString(1, uuid);

        database.assertNotSuspendingTransaction();
        ShopProduct listResult = null;

        Cursor cursor = DBUtil.query(database, statement, false);
        try {
            // Each column index is resolved once by name before any row is read, since SELECT *
            // gives no fixed order.
            final int uuidColumn = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
            final int typeCodeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "typeCode");
            final int templateCodeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "templateCode");
            final int numberOfImagesColumn = CursorUtil.getColumnIndexOrThrow(cursor, "numberOfImages");
            final int nameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            final int descriptionColumn = CursorUtil.getColumnIndexOrThrow(cursor, "description");
            final int minimumQuantityColumn = CursorUtil.getColumnIndexOrThrow(cursor, "minimumQuantity");
            final int maximumQuantityColumn = CursorUtil.getColumnIndexOrThrow(cursor, "maximumQuantity");
            final int startQuantityColumn = CursorUtil.getColumnIndexOrThrow(cursor, "startQuantity");
            final int buyButtonTextColumn = CursorUtil.getColumnIndexOrThrow(cursor, "buyButtonText");
            final int currencyColumn = CursorUtil.getColumnIndexOrThrow(cursor, "currency");
            final int priceColumn = CursorUtil.getColumnIndexOrThrow(cursor, "price");
            final int taxColumn = CursorUtil.getColumnIndexOrThrow(cursor, "tax");
            final int priceInclTaxColumn = CursorUtil.getColumnIndexOrThrow(cursor, "priceInclTax");
            final int paymentOptionsColumn = CursorUtil.getColumnIndexOrThrow(cursor, "paymentOptions");

            if (cursor.moveToFirst()) {
                final ShopProduct builder;
                final String tmpUuid;

                if (cursor.isNull(uuidColumn)) {
                    tmpUuid = null;
                } else {
                    tmpUuid = cursor.getString(uuidColumn);
                }

                // typeCode and templateCode are read as long, and numberOfImages and the
                // quantities as int, to match the ShopProduct constructor. These columns have no
                // null branch.
                long typeCode = cursor.getLong(typeCodeColumn);
                long templateCode = cursor.getLong(templateCodeColumn);
                int numberOfImages = cursor.getInt(numberOfImagesColumn);
                final String tmpName;
                if (cursor.isNull(nameColumn)) {
                    tmpName = null;
                } else {
                    tmpName = cursor.getString(nameColumn);
                }

                String tmpDescription;
                if (cursor.isNull(descriptionColumn)) {
                    tmpDescription = null;
                } else {
                    tmpDescription = cursor.getString(descriptionColumn);
                }

                int tmpMinimumQuantity = cursor.getInt(minimumQuantityColumn);
                int tmpMaximumQuantity = cursor.getInt(maximumQuantityColumn);
                int tmpStartQuantity = cursor.getInt(startQuantityColumn);

                String tmpBuyButtonText;
                if (cursor.isNull(buyButtonTextColumn)) {
                    tmpBuyButtonText = null;
                } else {
                    tmpBuyButtonText = cursor.getString(buyButtonTextColumn);
                }

                String tmpCurrency;
                if (cursor.isNull(currencyColumn)) {
                    tmpCurrency = null;
                } else {
                    tmpCurrency = cursor.getString(currencyColumn);
                }

                // A NULL price, tax or priceInclTax becomes a null Integer instead of 0.
                Integer tmpPrice;
                if (cursor.isNull(priceColumn)) {
                    tmpPrice = null;
                } else {
                    tmpPrice = cursor.getInt(priceColumn);
                }

                Integer tmpTax;
                if (cursor.isNull(taxColumn)) {
                    tmpTax = null;
                } else {
                    tmpTax = cursor.getInt(taxColumn);
                }

                Integer tmpPriceInclTax;
                if (cursor.isNull(priceInclTaxColumn)) {
                    tmpPriceInclTax = null;
                } else {
                    tmpPriceInclTax = cursor.getInt(priceInclTaxColumn);
                }

                String tmpPaymentOptions = null;

                if (!cursor.isNull(paymentOptionsColumn)) {
                    tmpPaymentOptions = cursor.getString(paymentOptionsColumn);
                }

                // The stored text is turned back into a list by the same converter the adapters
                // use when writing.
                List<String> tmpPaymentOptionsConverted = paymentOptionsConverter.toList(tmpPaymentOptions);

                // Argument order must match the ShopProduct constructor, from uuid first to the
                // payment option list last.
                builder = new ShopProduct(tmpUuid,
                        typeCode,
                        templateCode,
                        numberOfImages,
                        tmpName,
                        tmpDescription,
                        tmpMinimumQuantity,
                        tmpMaximumQuantity,
                        tmpStartQuantity,
                        tmpBuyButtonText,
                        tmpCurrency,
                        tmpPrice,
                        tmpTax,
                        tmpPriceInclTax,
                        tmpPaymentOptionsConverted
                );

                listResult = builder;
            }
        } finally {
            cursor.close();
            statement.release();
        }
        return listResult;
    }

    /**
     * Returns a product together with its properties, or null when no row has that uuid. The
     * product read and the property read share one transaction, so a write cannot land between
     * them and pair the product with properties from a later state.
     */
    @Override
    public final ShopProductFull getShopProductFull(final String shopProductUuid) {
        final String sql = "SELECT * FROM shop_product WHERE uuid = ?";
        final RoomSQLiteQuery requestQuery = RoomSQLiteQuery.acquire(sql, 1);
        if (shopProductUuid == null) requestQuery.bindNull(1);
        else requestQuery.bindString(1, shopProductUuid);

        database.assertNotSuspendingTransaction();
        ShopProductFull listResult = null;

        database.beginTransaction();
        try {
            Cursor cursor = DBUtil.query(database, requestQuery, true);
            try {
                final int uuidColumn = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
                final int typeCodeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "typeCode");
                final int templateCodeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "templateCode");
                final int numberOfImagesColumn = CursorUtil.getColumnIndexOrThrow(cursor, "numberOfImages");
                final int nameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                final int descriptionColumn = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                final int minimumQuantityColumn = CursorUtil.getColumnIndexOrThrow(cursor, "minimumQuantity");
                final int maximumQuantityColumn = CursorUtil.getColumnIndexOrThrow(cursor, "maximumQuantity");
                final int startQuantityColumn = CursorUtil.getColumnIndexOrThrow(cursor, "startQuantity");
                final int buyButtonTextColumn = CursorUtil.getColumnIndexOrThrow(cursor, "buyButtonText");
                final int currencyColumn = CursorUtil.getColumnIndexOrThrow(cursor, "currency");
                final int priceColumn = CursorUtil.getColumnIndexOrThrow(cursor, "price");
                final int taxColumn = CursorUtil.getColumnIndexOrThrow(cursor, "tax");
                final int priceInclTaxColumn = CursorUtil.getColumnIndexOrThrow(cursor, "priceInclTax");
                final int paymentOptionsColumn = CursorUtil.getColumnIndexOrThrow(cursor, "paymentOptions");

                // First pass: each product uuid becomes a key with an empty list, which tells
                // fetchPropertiesInto which properties to load and where to put them.
                final ArrayMap<String, ArrayList<ShopProductProperty>> tmpMap = new ArrayMap<>();
                while (cursor.moveToNext()) {
                    final String tmpKey;
                    tmpKey = cursor.getString(uuidColumn);
                    // If the same uuid comes back twice, the first list is kept and no second one
                    // is created.
                    if (tmpMap.getOrDefault(tmpKey, null) == null) {
                        tmpMap.put(tmpKey, new ArrayList<ShopProductProperty>());
                    }
                }
                // The first pass left the cursor past the last row. Rewinding to before the first
                // row lets the product be read again after the properties are fetched.
                cursor.moveToPosition(-1);

                // Fills the lists in tmpMap in place: for uuid "s1" with two property rows, the
                // list under "s1" ends up holding those two properties.
                fetchPropertiesInto(tmpMap);

                // Only the first matching row becomes the result, even if more rows matched.
                if (cursor.moveToFirst()) {
                    final ShopProduct builder;

                    final String tmpUuid;

                    if (cursor.isNull(uuidColumn)) {
                        tmpUuid = null;
                    } else {
                        tmpUuid = cursor.getString(uuidColumn);
                    }

                    long typeCode = cursor.getLong(typeCodeColumn);
                    long templateCode = cursor.getLong(templateCodeColumn);
                    int numberOfImages = cursor.getInt(numberOfImagesColumn);
                    final String tmpName;
                    if (cursor.isNull(nameColumn)) {
                        tmpName = null;
                    } else {
                        tmpName = cursor.getString(nameColumn);
                    }

                    String tmpDescription;
                    if (cursor.isNull(descriptionColumn)) {
                        tmpDescription = null;
                    } else {
                        tmpDescription = cursor.getString(descriptionColumn);
                    }

                    int tmpMinimumQuantity = cursor.getInt(minimumQuantityColumn);
                    int tmpMaximumQuantity = cursor.getInt(maximumQuantityColumn);
                    int tmpStartQuantity = cursor.getInt(startQuantityColumn);

                    String tmpBuyButtonText;
                    if (cursor.isNull(buyButtonTextColumn)) {
                        tmpBuyButtonText = null;
                    } else {
                        tmpBuyButtonText = cursor.getString(buyButtonTextColumn);
                    }

                    String tmpCurrency;
                    if (cursor.isNull(currencyColumn)) {
                        tmpCurrency = null;
                    } else {
                        tmpCurrency = cursor.getString(currencyColumn);
                    }

                    Integer tmpPrice;
                    if (cursor.isNull(priceColumn)) {
                        tmpPrice = null;
                    } else {
                        tmpPrice = cursor.getInt(priceColumn);
                    }

                    Integer tmpTax;
                    if (cursor.isNull(taxColumn)) {
                        tmpTax = null;
                    } else {
                        tmpTax = cursor.getInt(taxColumn);
                    }

                    Integer tmpPriceInclTax;
                    if (cursor.isNull(priceInclTaxColumn)) {
                        tmpPriceInclTax = null;
                    } else {
                        tmpPriceInclTax = cursor.getInt(priceInclTaxColumn);
                    }

                    String tmpPaymentOptions;

                    if (cursor.isNull(paymentOptionsColumn)) {
                        tmpPaymentOptions = null;
                    } else {
                        tmpPaymentOptions = cursor.getString(paymentOptionsColumn);
                    }

                    List<String> tmpPaymentOptionsConverted = paymentOptionsConverter.toList(tmpPaymentOptions);

                    builder = new ShopProduct(tmpUuid,
                            typeCode,
                            templateCode,
                            numberOfImages,
                            tmpName,
                            tmpDescription,
                            tmpMinimumQuantity,
                            tmpMaximumQuantity,
                            tmpStartQuantity,
                            tmpBuyButtonText,
                            tmpCurrency,
                            tmpPrice,
                            tmpTax,
                            tmpPriceInclTax,
                            tmpPaymentOptionsConverted
                    );

                    // A product with no properties still gets an empty list: its key was seeded
                    // with one in the first pass, and the null check covers a key that was not
                    // seeded.
                    ArrayList<ShopProductProperty> dest = tmpMap.getOrDefault(cursor.getString(uuidColumn), null);
                    if (dest == null) dest = new ArrayList<>();
                    ShopProductFull item = new ShopProductFull();
                    item.shopProduct = builder;
                    item.properties = dest;
                    listResult = item;
                }
                // The transaction is marked successful only after the result is built;
                // endTransaction in the outer finally closes it either way.
                database.setTransactionSuccessful();
            } finally {
                cursor.close();
                requestQuery.release();
            }
        } finally {
            database.endTransaction();
        }
        return listResult;
    }

    /**
     * Lists all property rows of one product inside a transaction, in the order the database
     * returns them; it returns an empty list, not null, when the product has none.
     */
    @Override
    public final ArrayList<ShopProductProperty> findProducts(final String shopProductUuid) {
        final String sql = "SELECT * FROM shop_product_property WHERE shopProductUuid = ?";
        final RoomSQLiteQuery requestQuery = RoomSQLiteQuery.acquire(sql, 1);
        if (shopProductUuid == null) requestQuery.bindNull(1);
        else requestQuery.bindString(1, shopProductUuid);

        database.assertNotSuspendingTransaction();
        ArrayList<ShopProductProperty> listResult = null;

        database.beginTransaction();
        try {
            Cursor cursor = DBUtil.query(database, requestQuery, false);
            try {
                final int uuidColumn = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
                final int shopProductUuidColumn = CursorUtil.getColumnIndexOrThrow(cursor, "shopProductUuid");
                final int groupCodeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "groupCode");
                final int groupSortOrderColumn = CursorUtil.getColumnIndexOrThrow(cursor, "groupSortOrder");
                final int groupNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "groupName");
                final int keyCodeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "keyCode");
                final int keySortOrderColumn = CursorUtil.getColumnIndexOrThrow(cursor, "keySortOrder");
                final int keyNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "keyName");
                final int valueColumn = CursorUtil.getColumnIndexOrThrow(cursor, "value");

                // Rows are collected in tmpList and handed to listResult only after the loop, so a
                // throw mid-loop propagates without giving out a partial list.
                final ArrayList<ShopProductProperty> tmpList = new ArrayList<ShopProductProperty>(cursor.getCount());
                while (cursor.moveToNext()) {
                    final ShopProductProperty builder;

                    String tmpUuid = null;

                    if (cursor.isNull(uuidColumn)) {
                        tmpUuid = null;
                    } else {
                        tmpUuid = cursor.getString(uuidColumn);
                    }

                    String tmpShopProductUuid = null;

                    if (cursor.isNull(shopProductUuidColumn)) {
                        tmpShopProductUuid = null;
                    } else {
                        tmpShopProductUuid = cursor.getString(shopProductUuidColumn);
                    }
                    // The group and key codes and sort orders are plain ints with no null branch,
                    // while the name and value strings keep NULL as null.
                    int tmpGroupCode = cursor.getInt(groupCodeColumn);
                    int tmpGroupSortOrder = cursor.getInt(groupSortOrderColumn);

                    String tmpGroupName = null;

                    if (cursor.isNull(groupNameColumn)) {
                        tmpGroupName = null;
                    } else {
                        tmpGroupName = cursor.getString(groupNameColumn);
                    }
                    int tmpKeyCode = cursor.getInt(keyCodeColumn);
                    int tmpKeySortOrder = cursor.getInt(keySortOrderColumn);

                    String tmpKeyName = null;

                    if (cursor.isNull(keyNameColumn)) {
                        tmpKeyName = null;
                    } else {
                        tmpKeyName = cursor.getString(keyNameColumn);
                    }

                    String tmpValue = null;

                    if (cursor.isNull(valueColumn)) {
                        tmpValue = null;
                    } else {
                        tmpValue = cursor.getString(valueColumn);
                    }

                    // The constructor order is uuid, product uuid, group code, group sort order,
                    // group name, key code, key sort order, key name, value.
                    builder = new ShopProductProperty(tmpUuid,
                            tmpShopProductUuid,
                            tmpGroupCode,
                            tmpGroupSortOrder,
                            tmpGroupName,
                            tmpKeyCode,
                            tmpKeySortOrder,
                            tmpKeyName,
                            tmpValue
                    );

                    tmpList.add(builder);
                }
                // The list is published and the transaction marked successful only once every row
                // has been read.
                listResult = tmpList;
                database.setTransactionSuccessful();
            } finally {
                cursor.close();
                requestQuery.release();
            }
        } finally {
            database.endTransaction();
        }
        return listResult;
    }

    // Inserts or replaces the product row.
    @Override
    public final void insertShop(final ShopProduct lastShopProduct) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();

        try {
            // All fifteen columns are written with OR REPLACE, so a product whose key is already
            // stored is overwritten in full; the method returns nothing.
            insertProductAdapter.insert(lastShopProduct);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Wraps the inherited insertShopProductFull in one transaction, so its writes all commit
     * together or, if it throws, none do. Unlike the single-row methods, it does not call
     * assertNotSuspendingTransaction.
     */
    @Override
    public final void insertShopProductFull(final ShopProductFull item) {
        database.beginTransaction();
        try {
            super.insertShopProductFull(item);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    // Inserts or replaces the link between a chat message and a product.
    @Override
    public final void updateProduct(final ChatMessageShopProduct chatLink) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Runs the same INSERT OR REPLACE statement as insertChatMessageShopProduct.
            insertChatLinkAdapter.insert(chatLink);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Writes one property row with OR REPLACE, so a property that breaks a uniqueness constraint
     * replaces the stored row.
     */
    @Override
    public final void insertProductItem(final ShopProductProperty prop) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertPropertyAdapter.insert(prop);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    // Updates the existing product row.
    @Override
    public final void updateShop(final ShopProduct shopProduct) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // handle updates the row matched by uuid, and its changed-row count is dropped; a
            // product that is not yet stored is not created.
            updateProductAdapter.handle(shopProduct);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * The inherited sync logic runs inside one transaction, so a failure part way through rolls
     * back every change it made.
     */
    @Override
    public final void syncShopProductFull(final ShopProductFull obj) {
        database.beginTransaction();
        try {
            super.syncShopProductFull(obj);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public final void updateProductItem(final ShopProductProperty prop) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Rewrites the property row found by its uuid; nothing happens if no such row exists,
            // since UPDATE never inserts.
            updatePropertyAdapter.handle(prop);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * For each product uuid key in map, appends to that key's list ShopProductFull items built
     * from the matching shop_product rows and their properties. The lists are changed in place and
     * nothing is returned.
     */
    public final void fetchProductRelations(final ArrayMap<String, ArrayList<ShopProductFull>> map) {
        {
            final Set<String> _keySet = map.keySet();
            // An empty map needs no query, and returning here avoids building an IN clause with no
            // placeholders.
            if (_keySet.isEmpty()) {
                return;
            }
        }
        // SQLite accepts at most 999 bound parameters per statement, so larger key sets are queried in chunks.
        if (map.size() > 999) {
            // Worked split: 2100 keys run as chunks of 999, 999 and 102. Each chunk is a recursive
            // call that takes the single-query path, since its size is at most 999.
            ArrayMap<String, ArrayList<ShopProductFull>> _tmpInnerMap =
                    new ArrayMap<>(999);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = map.size();
            while (_mapIndex < _limit) {
                // Chunk maps hold the caller's own list objects, so items added during the
                // recursive calls land in the original map.
                _tmpInnerMap.put(map.keyAt(_mapIndex), map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == 999) {
                    fetchProductRelations(_tmpInnerMap);
                    _tmpInnerMap = new ArrayMap<>(999);
                    _tmpIndex = 0;
                }
            }
            // Flushes the last, partly filled chunk. When the key count is an exact multiple of
            // 999 this is skipped, because the counter was just reset to 0.
            if (_tmpIndex > 0) {
                fetchProductRelations(_tmpInnerMap);
            }
            return;
        }
        // Naming the columns fixes their positions, which is why the indexes below are the
        // constants 0 to 14 instead of lookups.
        StringBuilder _stringBuilder = ConstantMappings.newStringBuilder("SELECT `uuid`,`typeCode`,`templateCode`,`numberOfImages`,`name`,`description`,`minimumQuantity`,`maximumQuantity`,`startQuantity`,`buyButtonText`,`currency`,`price`,`tax`,`priceInclTax`,`paymentOptions` FROM `shop_product` WHERE `uuid` IN (");
        final int _inputSize = map.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        // The IN list is the only source of arguments, so the argument count equals the key count.
        final int _argCount = 0 + _inputSize;
        final String _sql = _stringBuilder.toString();
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Keys are bound in keySet order, one per placeholder; for an IN test the order does not
        // change the result.
        for (String _item : map.keySet()) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(database, _stmt, true);
        try {
            // Without a uuid column no row can be matched to a list, so the method returns with
            // nothing added; the finally still closes the cursor.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uuid");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfUuid = 0;
            final int _cursorIndexOfTypeCode = 1;
            final int _cursorIndexOfTemplateCode = 2;
            final int _cursorIndexOfNumberOfImages = 3;
            final int _cursorIndexOfName = 4;
            final int _cursorIndexOfDescription = 5;
            final int _cursorIndexOfMinimumQuantity = 6;
            final int _cursorIndexOfMaximumQuantity = 7;
            final int _cursorIndexOfStartQuantity = 8;
            final int _cursorIndexOfBuyButtonText = 9;
            final int _cursorIndexOfCurrency = 10;
            final int _cursorIndexOfPrice = 11;
            final int _cursorIndexOfTax = 12;
            final int _cursorIndexOfPriceInclTax = 13;
            final int _cursorIndexOfPaymentOptions = 14;
            // Same two-pass scheme as getShopProductFull: collect the uuids, rewind, load all
            // their properties in one batched call, then build the full items.
            final ArrayMap<String, ArrayList<ShopProductProperty>> tmpMap = new ArrayMap<>();
            while (_cursor.moveToNext()) {
                final String _tmpKey;
                _tmpKey = _cursor.getString(_cursorIndexOfUuid);
                if (tmpMap.getOrDefault(_tmpKey, null) == null) {
                    tmpMap.put(_tmpKey, new ArrayList<ShopProductProperty>());
                }
            }
            // Without this rewind the second loop would start past the last row and add nothing.
            _cursor.moveToPosition(-1);
            fetchPropertiesInto(tmpMap);
            while (_cursor.moveToNext()) {
                final String _tmpKey_1;
                _tmpKey_1 = _cursor.getString(_itemKeyIndex);
                // Rows whose uuid is not a key of map are skipped.
                final ArrayList<ShopProductFull> _tmpRelation = map.getOrDefault(_tmpKey_1, null);
                if (_tmpRelation != null) {
                    final ShopProduct _item_1;
                    final String _tmpUuid;
                    if (_cursor.isNull(_cursorIndexOfUuid)) {
                        _tmpUuid = null;
                    } else {
                        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
                    }
                    final long _tmpTypeCode;
                    _tmpTypeCode = _cursor.getLong(_cursorIndexOfTypeCode);
                    final long _tmpTemplateCode;
                    _tmpTemplateCode = _cursor.getLong(_cursorIndexOfTemplateCode);
                    final int _tmpNumberOfImages;
                    _tmpNumberOfImages = _cursor.getInt(_cursorIndexOfNumberOfImages);
                    final String _tmpName;
                    if (_cursor.isNull(_cursorIndexOfName)) {
                        _tmpName = null;
                    } else {
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                    }
                    final String _tmpDescription;
                    if (_cursor.isNull(_cursorIndexOfDescription)) {
                        _tmpDescription = null;
                    } else {
                        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                    }
                    final int _tmpMinimumQuantity;
                    _tmpMinimumQuantity = _cursor.getInt(_cursorIndexOfMinimumQuantity);
                    final int _tmpMaximumQuantity;
                    _tmpMaximumQuantity = _cursor.getInt(_cursorIndexOfMaximumQuantity);
                    final int _tmpStartQuantity;
                    _tmpStartQuantity = _cursor.getInt(_cursorIndexOfStartQuantity);
                    final String _tmpBuyButtonText;
                    if (_cursor.isNull(_cursorIndexOfBuyButtonText)) {
                        _tmpBuyButtonText = null;
                    } else {
                        _tmpBuyButtonText = _cursor.getString(_cursorIndexOfBuyButtonText);
                    }
                    final String _tmpCurrency;
                    if (_cursor.isNull(_cursorIndexOfCurrency)) {
                        _tmpCurrency = null;
                    } else {
                        _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
                    }
                    final Integer _tmpPrice;
                    if (_cursor.isNull(_cursorIndexOfPrice)) {
                        _tmpPrice = null;
                    } else {
                        _tmpPrice = _cursor.getInt(_cursorIndexOfPrice);
                    }
                    final Integer _tmpTax;
                    if (_cursor.isNull(_cursorIndexOfTax)) {
                        _tmpTax = null;
                    } else {
                        _tmpTax = _cursor.getInt(_cursorIndexOfTax);
                    }
                    final Integer _tmpPriceInclTax;
                    if (_cursor.isNull(_cursorIndexOfPriceInclTax)) {
                        _tmpPriceInclTax = null;
                    } else {
                        _tmpPriceInclTax = _cursor.getInt(_cursorIndexOfPriceInclTax);
                    }
                    final String _tmpPaymentOptions;
                    if (_cursor.isNull(_cursorIndexOfPaymentOptions)) {
                        _tmpPaymentOptions = null;
                    } else {
                        _tmpPaymentOptions = _cursor.getString(_cursorIndexOfPaymentOptions);
                    }
                    final List<String> _tmpPaymentOptionsConverted;
                    _tmpPaymentOptionsConverted = paymentOptionsConverter.toList(_tmpPaymentOptions);
                    _item_1 = new ShopProduct(_tmpUuid, _tmpTypeCode, _tmpTemplateCode,
                            _tmpNumberOfImages, _tmpName, _tmpDescription, _tmpMinimumQuantity,
                            _tmpMaximumQuantity, _tmpStartQuantity, _tmpBuyButtonText, _tmpCurrency,
                            _tmpPrice, _tmpTax, _tmpPriceInclTax, _tmpPaymentOptionsConverted);
                    // Column 0 is the uuid, so this picks the property list gathered for this
                    // product, or a fresh empty list if none was gathered.
                    ArrayList<ShopProductProperty> _tmpRelation_1 =
                            tmpMap.getOrDefault(_cursor.getString(0), null);
                    if (_tmpRelation_1 == null) {
                        _tmpRelation_1 = new ArrayList<ShopProductProperty>();
                    }
                    final ShopProductFull _item_2 = new ShopProductFull();
                    _item_2.shopProduct = _item_1;
                    _item_2.properties = _tmpRelation_1;
                    // Items are appended, not assigned, so one key can receive several items if
                    // several rows share its uuid.
                    _tmpRelation.add(_item_2);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Appends to each list in map the shop_product_property rows whose shopProductUuid equals that
     * list's key. The caller seeds the keys with lists beforehand, and this method never adds or
     * removes keys.
     */
    public final void fetchPropertiesInto(final ArrayMap<String, ArrayList<ShopProductProperty>> map) {
        {
            final Set<String> _keySet = map.keySet();
            if (_keySet.isEmpty()) {
                return;
            }
        }
        // SQLite accepts at most 999 bound parameters per statement, so larger key sets are queried in chunks.
        if (map.size() > 999) {
            // Chunking works as in fetchProductRelations: 1500 keys become one call with 999 keys
            // and one with 501.
            ArrayMap<String, ArrayList<ShopProductProperty>> _tmpInnerMap =
                    new ArrayMap<>(999);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = map.size();
            while (_mapIndex < _limit) {
                _tmpInnerMap.put(map.keyAt(_mapIndex), map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == 999) {
                    fetchPropertiesInto(_tmpInnerMap);
                    _tmpInnerMap = new ArrayMap<>(999);
                    _tmpIndex = 0;
                }
            }
            if (_tmpIndex > 0) {
                fetchPropertiesInto(_tmpInnerMap);
            }
            return;
        }
        // Selecting named columns fixes their positions 0 to 8, which the constants below rely on.
        StringBuilder _stringBuilder = ConstantMappings.newStringBuilder("SELECT `uuid`,`shopProductUuid`,`groupCode`,`groupSortOrder`,`groupName`,`keyCode`,`keySortOrder`,`keyName`,`value` FROM `shop_product_property` WHERE `shopProductUuid` IN (");
        final int _inputSize = map.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        // Each key fills exactly one placeholder, so the argument count is the map size.
        final int _argCount = 0 + _inputSize;
        final String _sql = _stringBuilder.toString();
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : map.keySet()) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(database, _stmt, false);
        try {
            // The key column is looked up by name even though its position is known; if it is
            // missing, -1 ends the method with nothing added.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "shopProductUuid");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfUuid = 0;
            final int _cursorIndexOfShopProductUuid = 1;
            final int _cursorIndexOfGroupCode = 2;
            final int _cursorIndexOfGroupSortOrder = 3;
            final int _cursorIndexOfGroupName = 4;
            final int _cursorIndexOfKeyCode = 5;
            final int _cursorIndexOfKeySortOrder = 6;
            final int _cursorIndexOfKeyName = 7;
            final int _cursorIndexOfValue = 8;
            while (_cursor.moveToNext()) {
                final String _tmpKey;
                _tmpKey = _cursor.getString(_itemKeyIndex);
                // Rows for a product uuid that is not in map are ignored; when keys are chunked,
                // each call sees only its own chunk's keys.
                final ArrayList<ShopProductProperty> _tmpRelation = map.getOrDefault(_tmpKey, null);
                if (_tmpRelation != null) {
                    final ShopProductProperty _item_1;
                    final String _tmpUuid;
                    if (_cursor.isNull(_cursorIndexOfUuid)) {
                        _tmpUuid = null;
                    } else {
                        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
                    }
                    final String _tmpShopProductUuid;
                    if (_cursor.isNull(_cursorIndexOfShopProductUuid)) {
                        _tmpShopProductUuid = null;
                    } else {
                        _tmpShopProductUuid = _cursor.getString(_cursorIndexOfShopProductUuid);
                    }
                    final int _tmpGroupCode;
                    _tmpGroupCode = _cursor.getInt(_cursorIndexOfGroupCode);
                    final int _tmpGroupSortOrder;
                    _tmpGroupSortOrder = _cursor.getInt(_cursorIndexOfGroupSortOrder);
                    final String _tmpGroupName;
                    if (_cursor.isNull(_cursorIndexOfGroupName)) {
                        _tmpGroupName = null;
                    } else {
                        _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
                    }
                    final int _tmpKeyCode;
                    _tmpKeyCode = _cursor.getInt(_cursorIndexOfKeyCode);
                    final int _tmpKeySortOrder;
                    _tmpKeySortOrder = _cursor.getInt(_cursorIndexOfKeySortOrder);
                    final String _tmpKeyName;
                    if (_cursor.isNull(_cursorIndexOfKeyName)) {
                        _tmpKeyName = null;
                    } else {
                        _tmpKeyName = _cursor.getString(_cursorIndexOfKeyName);
                    }
                    final String _tmpValue;
                    if (_cursor.isNull(_cursorIndexOfValue)) {
                        _tmpValue = null;
                    } else {
                        _tmpValue = _cursor.getString(_cursorIndexOfValue);
                    }
                    _item_1 = new ShopProductProperty(_tmpUuid, _tmpShopProductUuid, _tmpGroupCode,
                            _tmpGroupSortOrder, _tmpGroupName, _tmpKeyCode, _tmpKeySortOrder,
                            _tmpKeyName, _tmpValue);
                    // The property is appended to the list the caller seeded, so after return the
                    // results can be read through the caller's map.
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Writes the link with INSERT OR REPLACE in its own transaction; updateProduct runs the same
     * statement.
     */
    @Override
    public final void insertChatMessageShopProduct(final ChatMessageShopProduct chatLink) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertChatLinkAdapter.insert(chatLink);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Deletes the link matching both uuids; a link that is not stored leaves the table unchanged.
     */
    @Override
    public final void deleteChatMessageShopProduct(final ChatMessageShopProduct chatLink) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            deleteChatLinkAdapter.handle(chatLink);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
