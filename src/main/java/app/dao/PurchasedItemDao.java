/*
 * Reads and writes purchased item collections, their items, each item's properties, and the links
 * from chat messages to collections. Each write runs one of the statement adapters held in the
 * fields inside its own transaction, so a failure leaves nothing half written. Nested reads first
 * collect parent keys from a cursor. They then call loadPurchasedItemCollections,
 * loadPurchasedItems and loadPurchasedItemProperties, which run one IN query per batch of at most
 * 999 keys and fill lists the caller has already put into a map. LiveData reads hand their
 * prepared query to loader objects and recompute when any of the four tables changes.
 */
package app.dao;

import java.util.Set;

import app.enums.ConstantMappings;

import androidx.collection.ArrayMap;
import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import android.database.Cursor;

import app.model.ChatMessagePurchasedItemCollection;
import app.model.PurchasedItem;
import app.model.PurchasedItemCollection;
import app.model.PurchasedItemProperty;
import app.model.full.ChatMessagePurchasedItemCollectionFull;
import app.model.full.PurchasedItemCollectionFull;
import app.model.full.PurchasedItemFull;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Extends PurchaseDao; insertPurchaseFull and syncPurchaseFull below run the parent's versions
 * inside a transaction opened here.
 */
public final class PurchasedItemDao extends PurchaseDao {
    /**
     * Every query, adapter and transaction in this class goes through this one database.
     */
    public final RoomDatabase database;
    /**
     * There is one adapter per table and per operation, all built on the same database, so their
     * statements join the transactions this class opens.
     */
    public final PurchasedItemCollectionInserter collectionInserter;
    public final PurchasedItemInserter itemInserter;
    public final PurchasedItemPropertyInserter propertyInserter;
    public final ChatMessageLinkInserter linkInserter;
    public final PurchasedItemCollectionDeleter collectionDeleter;
    public final PurchasedItemDeleter itemDeleter;
    public final PurchasedItemPropertyDeleter propertyDeleter;
    public final ChatMessageLinkDeleter linkDeleter;
    public final PurchasedItemCollectionUpdater collectionUpdater;
    public final PurchasedItemUpdater itemUpdater;
    public final PurchasedItemPropertyUpdater propertyUpdater;

    /**
     * Every adapter gets the same database, so a write made through any of them happens inside the
     * transaction begun on that database.
     */
    public PurchasedItemDao(RoomDatabase database) {
        this.database = database;
        this.collectionInserter = new PurchasedItemCollectionInserter(database);
        this.itemInserter = new PurchasedItemInserter(database);
        this.propertyInserter = new PurchasedItemPropertyInserter(database);
        this.linkInserter = new ChatMessageLinkInserter(database);
        this.collectionDeleter = new PurchasedItemCollectionDeleter(database);
        this.itemDeleter = new PurchasedItemDeleter(database);
        this.propertyDeleter = new PurchasedItemPropertyDeleter(database);
        this.linkDeleter = new ChatMessageLinkDeleter(database);
        this.collectionUpdater = new PurchasedItemCollectionUpdater(database);
        this.itemUpdater = new PurchasedItemUpdater(database);
        this.propertyUpdater = new PurchasedItemPropertyUpdater(database);
    }

    @Override
    public final void deletePurchase(PurchasedItemCollection collection) {
        // Throws when called from inside a suspending transaction, before the blocking transaction
        // below is opened.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Its items and their properties go with it (ON DELETE CASCADE).
            this.collectionDeleter.handle(collection);
            this.database.setTransactionSuccessful();
        } finally {
            // If handle throws, setTransactionSuccessful is skipped, and endTransaction in the
            // finally block rolls the delete back.
            this.database.endTransaction();
        }
    }

    @Override
    public final void deleteLine(ChatMessagePurchasedItemCollection link) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.linkDeleter.handle(link);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final void deleteItem(PurchasedItem item) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.itemDeleter.handle(item);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final void deleteLineItem(PurchasedItemProperty property) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.propertyDeleter.handle(property);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final ChatMessagePurchasedItemCollectionFull findFullPurchase(String chatMessageUuid) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM chat_message_x_purchased_item_collection WHERE chatMessageUuid = ?", 1);
        query.bindString(1, chatMessageUuid);
        this.database.assertNotSuspendingTransaction();
        // The link query and the nested loads run in one transaction, so they read the same state
        // of the tables.
        this.database.beginTransaction();
        try {
            Cursor cursor = DBUtil.query(this.database, query, true);
            try {
                int chatMessageUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "chatMessageUuid");
                int collectionUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "purchasedItemCollectionUuid");
                ArrayMap<String, ArrayList<PurchasedItemCollectionFull>> collectionsByUuid = new ArrayMap<>();
                // The first pass makes one empty list per distinct collection uuid. Duplicate
                // uuids share a single entry, so each collection is loaded once.
                while (cursor.moveToNext()) {
                    String key = cursor.getString(collectionUuidIndex);
                    if (collectionsByUuid.getOrDefault(key, null) == null) {
                        collectionsByUuid.put(key, new ArrayList<>());
                    }
                }
                // Rewinds to before the first row so that moveToFirst below can read the cursor
                // again after the nested load.
                cursor.moveToPosition(-1);
                // Fills each list in place with the full collection whose uuid is its key.
                loadPurchasedItemCollections(collectionsByUuid);
                ChatMessagePurchasedItemCollectionFull result = null;
                // Only the first link row becomes the result. For example, if the message links to
                // collections A and B and A's row comes first, both lists are filled but the
                // result holds only A's list.
                if (cursor.moveToFirst()) {
                    String linkChatMessageUuid = cursor.isNull(chatMessageUuidIndex) ? null : cursor.getString(chatMessageUuidIndex);
                    String linkCollectionUuid = cursor.isNull(collectionUuidIndex) ? null : cursor.getString(collectionUuidIndex);
                    ChatMessagePurchasedItemCollection chatMessagePurchasedItemCollection = new ChatMessagePurchasedItemCollection(linkChatMessageUuid, linkCollectionUuid);
                    // Falls back to a new empty list when the key has no entry, so
                    // purchasedItemCollectionFullList is never null.
                    ArrayList<PurchasedItemCollectionFull> orDefault = collectionsByUuid.getOrDefault(cursor.getString(collectionUuidIndex), null);
                    if (orDefault == null) {
                        orDefault = new ArrayList<>();
                    }
                    ChatMessagePurchasedItemCollectionFull full = new ChatMessagePurchasedItemCollectionFull();
                    full.chatMessagePurchasedItemCollection = chatMessagePurchasedItemCollection;
                    full.purchasedItemCollectionFullList = orDefault;
                    result = full;
                }
                this.database.setTransactionSuccessful();
                return result;
            } finally {
                cursor.close();
                query.release();
            }
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final LiveData loadPurchasedItems(String chatMessageUuid) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM chat_message_x_purchased_item_collection WHERE chatMessageUuid = ?", 1);
        query.bindString(1, chatMessageUuid);
        return this.database.getInvalidationTracker().createLiveData(new String[]{"purchased_item_property", "purchased_item", "purchased_item_collection", "chat_message_x_purchased_item_collection"}, true, new PurchasedCollectionLoader(this, query));
    }

    @Override
    public final LiveData countByIds(ArrayList uuids) {
        // Builds `chatMessageUuid in (` followed by one placeholder per uuid. For example, three
        // uuids give `in (?,?,?)`, a query acquired with 3 arguments and bound at indexes 1 to 3
        // in list order.
        StringBuilder builder = ConstantMappings.newStringBuilder("SELECT * FROM chat_message_x_purchased_item_collection WHERE chatMessageUuid in (");
        int size = uuids.size();
        StringUtil.appendPlaceholders(builder, size);
        builder.append(")");
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.toString(), 0 + size);
        int argIndex = 1;
        for (String uuid : (ArrayList<String>) uuids) {
            // A null entry binds NULL, which matches no row, but still uses up its index so later
            // uuids keep their positions.
            if (uuid == null) {
                query.bindNull(argIndex);
            } else {
                query.bindString(argIndex, uuid);
            }
            argIndex++;
        }
        // The result recomputes whenever any of the listed tables changes.
        // PurchasedCollectionListLoader receives this dao and the bound query.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"purchased_item_property", "purchased_item", "purchased_item_collection", "chat_message_x_purchased_item_collection"}, true, new PurchasedCollectionListLoader(this, query));
    }

    @Override
    public final PurchasedItemCollectionFull getPurchaseFull(String uuid) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM purchased_item_collection WHERE uuid = ?", 1);
        if (uuid == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, uuid);
        }
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            Cursor cursor = DBUtil.query(this.database, query, true);
            try {
                int uuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
                ArrayMap<String, ArrayList<PurchasedItemFull>> itemsByCollection = new ArrayMap<>();
                // Collects the uuid of each matching collection row as a key for the batched item
                // load.
                while (cursor.moveToNext()) {
                    String key = cursor.getString(uuidIndex);
                    if (itemsByCollection.getOrDefault(key, null) == null) {
                        itemsByCollection.put(key, new ArrayList<>());
                    }
                }
                cursor.moveToPosition(-1);
                // Appends to each keyed list that collection's items, each with its properties
                // already attached.
                loadPurchasedItems(itemsByCollection);
                PurchasedItemCollectionFull result = null;
                // Builds the result from the first row only. The lookup falls back to an empty
                // list, so purchasedItems is never null.
                if (cursor.moveToFirst()) {
                    String collectionUuid = cursor.isNull(uuidIndex) ? null : cursor.getString(uuidIndex);
                    PurchasedItemCollection purchasedItemCollection = new PurchasedItemCollection(collectionUuid);
                    ArrayList<PurchasedItemFull> orDefault = itemsByCollection.getOrDefault(cursor.getString(uuidIndex), null);
                    if (orDefault == null) {
                        orDefault = new ArrayList<>();
                    }
                    PurchasedItemCollectionFull full = new PurchasedItemCollectionFull();
                    full.purchasedItemCollection = purchasedItemCollection;
                    full.purchasedItems = orDefault;
                    result = full;
                }
                this.database.setTransactionSuccessful();
                return result;
            } finally {
                cursor.close();
                query.release();
            }
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final ArrayList findLines(String purchasedItemUuid) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM purchased_item_property WHERE purchasedItemUuid = ?", 1);
        if (purchasedItemUuid == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, purchasedItemUuid);
        }
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            Cursor cursor = DBUtil.query(this.database, query, false);
            try {
                int uuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
                int purchasedItemUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "purchasedItemUuid");
                int groupCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "groupCode");
                int groupSortOrderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "groupSortOrder");
                int groupNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "groupName");
                int keyCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "keyCode");
                int keySortOrderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "keySortOrder");
                int keyNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "keyName");
                int valueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "value");
                // Presizing to getCount lets the list hold every row without growing.
                ArrayList list = new ArrayList(cursor.getCount());
                while (cursor.moveToNext()) {
                    // Nullable text columns map NULL to null, while integer columns use getInt,
                    // which reads NULL as 0.
                    list.add(new PurchasedItemProperty(cursor.isNull(uuidIndex) ? null : cursor.getString(uuidIndex), cursor.isNull(purchasedItemUuidIndex) ? null : cursor.getString(purchasedItemUuidIndex), cursor.getInt(groupCodeIndex), cursor.getInt(groupSortOrderIndex), cursor.isNull(groupNameIndex) ? null : cursor.getString(groupNameIndex), cursor.getInt(keyCodeIndex), cursor.getInt(keySortOrderIndex), cursor.isNull(keyNameIndex) ? null : cursor.getString(keyNameIndex), cursor.isNull(valueIndex) ? null : cursor.getString(valueIndex)));
                }
                this.database.setTransactionSuccessful();
                return list;
            } finally {
                cursor.close();
                query.release();
            }
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final ArrayList findPurchaseItems(String purchasedItemCollectionUuid) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM purchased_item WHERE purchasedItemCollectionUuid = ?", 1);
        if (purchasedItemCollectionUuid == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, purchasedItemCollectionUuid);
        }
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            Cursor cursor = DBUtil.query(this.database, query, true);
            try {
                int uuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
                int collectionUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "purchasedItemCollectionUuid");
                int typeCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "typeCode");
                int templateCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "templateCode");
                int sortOrderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sortOrder");
                int scanCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "scanCode");
                int humanReadableCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "humanReadableCode");
                int numberOfImagesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "numberOfImages");
                int numberOfTicketImagesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "numberOfTicketImages");
                int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                int currencyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "currency");
                int priceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "price");
                int taxIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tax");
                int priceInclTaxIndex = CursorUtil.getColumnIndexOrThrow(cursor, "priceInclTax");
                int infoUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "infoUrl");
                int infoButtonTextIndex = CursorUtil.getColumnIndexOrThrow(cursor, "infoButtonText");
                int buyMoreUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "buyMoreUrl");
                int buyMoreButtonTextIndex = CursorUtil.getColumnIndexOrThrow(cursor, "buyMoreButtonText");
                int receiverIndex = CursorUtil.getColumnIndexOrThrow(cursor, "receiver");
                int receiverStateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "receiverState");
                ArrayMap<String, ArrayList<PurchasedItemProperty>> propertiesByItem = new ArrayMap<>();
                // The first pass collects item uuids as keys. The second pass, after the rewind,
                // builds the items once their properties are loaded.
                while (cursor.moveToNext()) {
                    String key = cursor.getString(uuidIndex);
                    if (propertiesByItem.getOrDefault(key, null) == null) {
                        propertiesByItem.put(key, new ArrayList<>());
                    }
                }
                cursor.moveToPosition(-1);
                // Properties land in the lists inside propertiesByItem and are looked up again by
                // item uuid in the second pass.
                loadPurchasedItemProperties(propertiesByItem);
                ArrayList list = new ArrayList(cursor.getCount());
                while (cursor.moveToNext()) {
                    // Price, tax and priceInclTax stay null when the column is NULL instead of
                    // turning into 0.
                    PurchasedItem purchasedItem = new PurchasedItem(cursor.isNull(uuidIndex) ? null : cursor.getString(uuidIndex), cursor.isNull(collectionUuidIndex) ? null : cursor.getString(collectionUuidIndex), cursor.getLong(typeCodeIndex), cursor.getLong(templateCodeIndex), cursor.getLong(sortOrderIndex), cursor.isNull(scanCodeIndex) ? null : cursor.getString(scanCodeIndex), cursor.isNull(humanReadableCodeIndex) ? null : cursor.getString(humanReadableCodeIndex), cursor.getInt(numberOfImagesIndex), cursor.getInt(numberOfTicketImagesIndex), cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex), cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex), cursor.isNull(currencyIndex) ? null : cursor.getString(currencyIndex), cursor.isNull(priceIndex) ? null : Integer.valueOf(cursor.getInt(priceIndex)), cursor.isNull(taxIndex) ? null : Integer.valueOf(cursor.getInt(taxIndex)), cursor.isNull(priceInclTaxIndex) ? null : Integer.valueOf(cursor.getInt(priceInclTaxIndex)), cursor.isNull(infoUrlIndex) ? null : cursor.getString(infoUrlIndex), cursor.isNull(infoButtonTextIndex) ? null : cursor.getString(infoButtonTextIndex), cursor.isNull(buyMoreUrlIndex) ? null : cursor.getString(buyMoreUrlIndex), cursor.isNull(buyMoreButtonTextIndex) ? null : cursor.getString(buyMoreButtonTextIndex), cursor.isNull(receiverIndex) ? null : cursor.getString(receiverIndex), cursor.isNull(receiverStateIndex) ? null : cursor.getString(receiverStateIndex));
                    // An item with no properties gets a fresh empty list, so properties is never
                    // null.
                    ArrayList<PurchasedItemProperty> orDefault = propertiesByItem.getOrDefault(cursor.getString(uuidIndex), null);
                    if (orDefault == null) {
                        orDefault = new ArrayList<>();
                    }
                    PurchasedItemFull purchasedItemFull = new PurchasedItemFull();
                    purchasedItemFull.purchasedItem = purchasedItem;
                    purchasedItemFull.properties = orDefault;
                    list.add(purchasedItemFull);
                }
                this.database.setTransactionSuccessful();
                return list;
            } finally {
                cursor.close();
                query.release();
            }
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final ChatMessagePurchasedItemCollection findLine(String chatMessageUuid) {
        ChatMessagePurchasedItemCollection chatMessagePurchasedItemCollection;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM chat_message_x_purchased_item_collection WHERE chatMessageUuid = ?", 1);
        if (chatMessageUuid == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, chatMessageUuid);
        }
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            Cursor cursor = DBUtil.query(this.database, query, false);
            try {
                int chatMessageUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "chatMessageUuid");
                int collectionUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "purchasedItemCollectionUuid");
                if (cursor.moveToFirst()) {
                    chatMessagePurchasedItemCollection = new ChatMessagePurchasedItemCollection(cursor.isNull(chatMessageUuidIndex) ? null : cursor.getString(chatMessageUuidIndex), cursor.isNull(collectionUuidIndex) ? null : cursor.getString(collectionUuidIndex));
                } else {
                    chatMessagePurchasedItemCollection = null;
                }
                this.database.setTransactionSuccessful();
                return chatMessagePurchasedItemCollection;
            } finally {
                cursor.close();
                query.release();
            }
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final ChatMessagePurchasedItemCollection findLineByKeys(String chatMessageUuid, String purchasedItemCollectionUuid) {
        ChatMessagePurchasedItemCollection chatMessagePurchasedItemCollection;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM chat_message_x_purchased_item_collection WHERE chatMessageUuid = ? AND purchasedItemCollectionUuid = ?", 2);
        if (chatMessageUuid == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, chatMessageUuid);
        }
        if (purchasedItemCollectionUuid == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, purchasedItemCollectionUuid);
        }
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            Cursor cursor = DBUtil.query(this.database, query, false);
            try {
                int chatMessageUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "chatMessageUuid");
                int collectionUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "purchasedItemCollectionUuid");
                if (cursor.moveToFirst()) {
                    chatMessagePurchasedItemCollection = new ChatMessagePurchasedItemCollection(cursor.isNull(chatMessageUuidIndex) ? null : cursor.getString(chatMessageUuidIndex), cursor.isNull(collectionUuidIndex) ? null : cursor.getString(collectionUuidIndex));
                } else {
                    chatMessagePurchasedItemCollection = null;
                }
                this.database.setTransactionSuccessful();
                return chatMessagePurchasedItemCollection;
            } finally {
                cursor.close();
                query.release();
            }
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final ArrayList findAllByUser(String purchasedItemCollectionUuid) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM chat_message_x_purchased_item_collection WHERE purchasedItemCollectionUuid = ?", 1);
        if (purchasedItemCollectionUuid == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, purchasedItemCollectionUuid);
        }
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            Cursor cursor = DBUtil.query(this.database, query, false);
            try {
                int chatMessageUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "chatMessageUuid");
                int collectionUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "purchasedItemCollectionUuid");
                ArrayList list = new ArrayList(cursor.getCount());
                while (cursor.moveToNext()) {
                    list.add(new ChatMessagePurchasedItemCollection(cursor.isNull(chatMessageUuidIndex) ? null : cursor.getString(chatMessageUuidIndex), cursor.isNull(collectionUuidIndex) ? null : cursor.getString(collectionUuidIndex)));
                }
                this.database.setTransactionSuccessful();
                return list;
            } finally {
                cursor.close();
                query.release();
            }
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final void insertPurchase(PurchasedItemCollection collection) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.collectionInserter.insert(collection);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final void insertPurchaseFull(PurchasedItemCollectionFull value) {
        // Wraps the inherited insertPurchaseFull in one transaction so that all the rows it writes
        // commit or roll back together. Unlike the single-statement writes, it does not call
        // assertNotSuspendingTransaction first.
        this.database.beginTransaction();
        try {
            super.insertPurchaseFull(value);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final void insertLine(ChatMessagePurchasedItemCollection link) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.linkInserter.insert(link);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final void insertItem(PurchasedItem item) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.itemInserter.insert(item);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final void insertLineItem(PurchasedItemProperty property) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.propertyInserter.insert(property);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final void updatePurchase(PurchasedItemCollection entity) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.collectionUpdater.handle(entity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final void syncPurchaseFull(PurchasedItemCollectionFull value) {
        // Runs the inherited syncPurchaseFull in one transaction, so all of its reads and writes
        // commit or roll back as a unit.
        this.database.beginTransaction();
        try {
            super.syncPurchaseFull(value);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final void updateItem(PurchasedItem entity) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.itemUpdater.handle(entity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final void updateLineItem(PurchasedItemProperty entity) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.propertyUpdater.handle(entity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Fills the list stored under each collection uuid with that collection's items, each carrying
     * its properties. The caller must put a list in place for every key, and rows whose collection
     * has no list are skipped.
     */
    public final void loadPurchasedItems(ArrayMap<String, ArrayList<PurchasedItemFull>> itemsByCollection) {
        Set<String> keySet = itemsByCollection.keySet();
        if (!keySet.isEmpty()) {
            // Above 999 keys the map is split, because 999 is SQLite's default limit of bound
            // parameters per statement. For example, 2500 keys run as batches of 999, 999 and 502,
            // and each recursive call takes the single-query path below.
            if (itemsByCollection.size() > 999) {
                // Query in batches of at most 999 keys
                ArrayMap<String, ArrayList<PurchasedItemFull>> batch = new ArrayMap<>(999);
                int count = itemsByCollection.size();
                int index = 0;
                int batchSize = 0;
                while (index < count) {
                    // The batch shares the caller's own lists, so items added during a batch call
                    // land in the original map.
                    batch.put(itemsByCollection.keyAt(index), itemsByCollection.valueAt(index));
                    index++;
                    batchSize++;
                    if (batchSize == 999) {
                        loadPurchasedItems(batch);
                        batch = new ArrayMap<>(999);
                        batchSize = 0;
                    }
                }
                if (batchSize > 0) {
                    loadPurchasedItems(batch);
                }
                // All batches are done; returning here keeps the whole map from also running
                // through the unbatched query.
                return;
            }
            StringBuilder builder = ConstantMappings.newStringBuilder("SELECT `uuid`,`purchasedItemCollectionUuid`,`typeCode`,`templateCode`,`sortOrder`,`scanCode`,`humanReadableCode`,`numberOfImages`,`numberOfTicketImages`,`name`,`description`,`currency`,`price`,`tax`,`priceInclTax`,`infoUrl`,`infoButtonText`,`buyMoreUrl`,`buyMoreButtonText`,`receiver`,`receiverState` FROM `purchased_item` WHERE `purchasedItemCollectionUuid` IN (");
            int size = keySet.size();
            StringUtil.appendPlaceholders(builder, size);
            builder.append(")");
            // The argument count equals the key count, and keys bind to placeholders 1 to size in
            // keySet order.
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.toString(), size + 0);
            Iterator iterator = keySet.iterator();
            int argIndex = 1;
            while (true) {
                Iterator<String> keyIterator = iterator;
                if (!keyIterator.hasNext()) {
                    break;
                }
                String key = (String) keyIterator.next();
                // A null key binds NULL, which matches no row through IN.
                if (key == null) {
                    query.bindNull(argIndex);
                } else {
                    query.bindString(argIndex, key);
                }
                argIndex++;
            }
            Cursor cursor = DBUtil.query(this.database, query, true);
            try {
                // getColumnIndex returns -1 when the column is absent, in which case no item is
                // added.
                int collectionUuidIndex = CursorUtil.getColumnIndex(cursor, "purchasedItemCollectionUuid");
                if (collectionUuidIndex != -1) {
                    ArrayMap<String, ArrayList<PurchasedItemProperty>> propertiesByItem = new ArrayMap<>();
                    while (cursor.moveToNext()) {
                        // Column 0 is `uuid` in the select list, so properties are keyed by item
                        // uuid. The positional reads below depend on that list's order.
                        String key = cursor.getString(0);
                        if (propertiesByItem.getOrDefault(key, null) == null) {
                            propertiesByItem.put(key, new ArrayList<>());
                        }
                    }
                    cursor.moveToPosition(-1);
                    // Loads every property of this batch's items in one more batched query before
                    // any item is built.
                    loadPurchasedItemProperties(propertiesByItem);
                    while (cursor.moveToNext()) {
                        // A row is attached only if its collection uuid has a list in the map.
                        ArrayList<PurchasedItemFull> orDefault = itemsByCollection.getOrDefault(cursor.getString(collectionUuidIndex), null);
                        if (orDefault != null) {
                            // Columns 12 to 14 (price, tax, priceInclTax) become null on NULL; the
                            // other integer columns read NULL as 0.
                            PurchasedItem purchasedItem = new PurchasedItem(cursor.isNull(0) ? null : cursor.getString(0), cursor.isNull(1) ? null : cursor.getString(1), cursor.getLong(2), cursor.getLong(3), cursor.getLong(4), cursor.isNull(5) ? null : cursor.getString(5), cursor.isNull(6) ? null : cursor.getString(6), cursor.getInt(7), cursor.getInt(8), cursor.isNull(9) ? null : cursor.getString(9), cursor.isNull(10) ? null : cursor.getString(10), cursor.isNull(11) ? null : cursor.getString(11), cursor.isNull(12) ? null : Integer.valueOf(cursor.getInt(12)), cursor.isNull(13) ? null : Integer.valueOf(cursor.getInt(13)), cursor.isNull(14) ? null : Integer.valueOf(cursor.getInt(14)), cursor.isNull(15) ? null : cursor.getString(15), cursor.isNull(16) ? null : cursor.getString(16), cursor.isNull(17) ? null : cursor.getString(17), cursor.isNull(18) ? null : cursor.getString(18), cursor.isNull(19) ? null : cursor.getString(19), cursor.isNull(20) ? null : cursor.getString(20));
                            ArrayList<PurchasedItemProperty> properties = propertiesByItem.getOrDefault(cursor.getString(0), null);
                            if (properties == null) {
                                // Items without properties get a fresh empty list.
                                properties = new ArrayList<>();
                            }
                            PurchasedItemFull purchasedItemFull = new PurchasedItemFull();
                            purchasedItemFull.purchasedItem = purchasedItem;
                            purchasedItemFull.properties = properties;
                            orDefault.add(purchasedItemFull);
                        }
                    }
                }
            } finally {
                cursor.close();
            }
        }
    }

    /**
     * Fills the list under each collection uuid with that collection's full tree. It goes one
     * level deeper through loadPurchasedItems, which in turn calls loadPurchasedItemProperties, so
     * each batch costs three IN queries.
     */
    public final void loadPurchasedItemCollections(ArrayMap<String, ArrayList<PurchasedItemCollectionFull>> collectionsByUuid) {
        Set<String> keySet = collectionsByUuid.keySet();
        if (!keySet.isEmpty()) {
            // Uses the same 999-key batching as loadPurchasedItems; for example, 1000 keys run as
            // batches of 999 and 1.
            if (collectionsByUuid.size() > 999) {
                // Query in batches of at most 999 keys
                ArrayMap<String, ArrayList<PurchasedItemCollectionFull>> batch = new ArrayMap<>(999);
                int count = collectionsByUuid.size();
                int index = 0;
                int batchSize = 0;
                while (index < count) {
                    batch.put(collectionsByUuid.keyAt(index), collectionsByUuid.valueAt(index));
                    index++;
                    batchSize++;
                    if (batchSize == 999) {
                        loadPurchasedItemCollections(batch);
                        batch = new ArrayMap<>(999);
                        batchSize = 0;
                    }
                }
                if (batchSize > 0) {
                    loadPurchasedItemCollections(batch);
                }
                return;
            }
            // Only uuid is selected, so column 0 and uuidIndex name the same column.
            StringBuilder builder = ConstantMappings.newStringBuilder("SELECT `uuid` FROM `purchased_item_collection` WHERE `uuid` IN (");
            int size = keySet.size();
            StringUtil.appendPlaceholders(builder, size);
            builder.append(")");
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.toString(), size + 0);
            Iterator iterator = keySet.iterator();
            int argIndex = 1;
            while (true) {
                Iterator<String> keyIterator = iterator;
                if (!keyIterator.hasNext()) {
                    break;
                }
                String key = (String) keyIterator.next();
                if (key == null) {
                    query.bindNull(argIndex);
                } else {
                    query.bindString(argIndex, key);
                }
                argIndex++;
            }
            Cursor cursor = DBUtil.query(this.database, query, true);
            try {
                int uuidIndex = CursorUtil.getColumnIndex(cursor, "uuid");
                if (uuidIndex != -1) {
                    ArrayMap<String, ArrayList<PurchasedItemFull>> itemsByCollection = new ArrayMap<>();
                    while (cursor.moveToNext()) {
                        String key = cursor.getString(0);
                        if (itemsByCollection.getOrDefault(key, null) == null) {
                            itemsByCollection.put(key, new ArrayList<>());
                        }
                    }
                    cursor.moveToPosition(-1);
                    // Items for every collection found are loaded at once, before any collection
                    // object is built.
                    loadPurchasedItems(itemsByCollection);
                    while (cursor.moveToNext()) {
                        ArrayList<PurchasedItemCollectionFull> orDefault = collectionsByUuid.getOrDefault(cursor.getString(uuidIndex), null);
                        // Keys with no matching row keep the empty list they were given.
                        if (orDefault != null) {
                            PurchasedItemCollection purchasedItemCollection = new PurchasedItemCollection(cursor.isNull(0) ? null : cursor.getString(0));
                            // A collection with no items gets an empty list, so purchasedItems is
                            // never null.
                            ArrayList<PurchasedItemFull> items = itemsByCollection.getOrDefault(cursor.getString(0), null);
                            if (items == null) {
                                items = new ArrayList<>();
                            }
                            PurchasedItemCollectionFull purchasedItemCollectionFull = new PurchasedItemCollectionFull();
                            purchasedItemCollectionFull.purchasedItemCollection = purchasedItemCollection;
                            purchasedItemCollectionFull.purchasedItems = items;
                            orDefault.add(purchasedItemCollectionFull);
                        }
                    }
                }
            } finally {
                cursor.close();
            }
        }
    }

    /**
     * This is the last level of the nested load. It appends to the list under each item uuid every
     * property row pointing at that item, and makes no further queries.
     */
    public final void loadPurchasedItemProperties(ArrayMap<String, ArrayList<PurchasedItemProperty>> propertiesByItem) {
        Set<String> keySet = propertiesByItem.keySet();
        if (!keySet.isEmpty()) {
            // Above 999 keys it splits into batches, just as the other two loaders do.
            if (propertiesByItem.size() > 999) {
                // Query in batches of at most 999 keys
                ArrayMap<String, ArrayList<PurchasedItemProperty>> batch = new ArrayMap<>(999);
                int count = propertiesByItem.size();
                int index = 0;
                int batchSize = 0;
                while (index < count) {
                    batch.put(propertiesByItem.keyAt(index), propertiesByItem.valueAt(index));
                    index++;
                    batchSize++;
                    if (batchSize == 999) {
                        loadPurchasedItemProperties(batch);
                        batch = new ArrayMap<>(999);
                        batchSize = 0;
                    }
                }
                if (batchSize > 0) {
                    loadPurchasedItemProperties(batch);
                }
                return;
            }
            StringBuilder builder = ConstantMappings.newStringBuilder("SELECT `uuid`,`purchasedItemUuid`,`groupCode`,`groupSortOrder`,`groupName`,`keyCode`,`keySortOrder`,`keyName`,`value` FROM `purchased_item_property` WHERE `purchasedItemUuid` IN (");
            int size = keySet.size();
            StringUtil.appendPlaceholders(builder, size);
            builder.append(")");
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.toString(), size + 0);
            Iterator iterator = keySet.iterator();
            int argIndex = 1;
            while (true) {
                Iterator<String> keyIterator = iterator;
                if (!keyIterator.hasNext()) {
                    break;
                }
                String key = (String) keyIterator.next();
                if (key == null) {
                    query.bindNull(argIndex);
                } else {
                    query.bindString(argIndex, key);
                }
                argIndex++;
            }
            // One pass over the cursor is enough here, since nothing nested has to be loaded
            // before the rows are built.
            Cursor cursor = DBUtil.query(this.database, query, false);
            try {
                int purchasedItemUuidIndex = CursorUtil.getColumnIndex(cursor, "purchasedItemUuid");
                if (purchasedItemUuidIndex != -1) {
                    while (cursor.moveToNext()) {
                        // A row is added only when its item uuid has a list in the map. Rows with
                        // a NULL purchasedItemUuid find no list and are dropped.
                        ArrayList<PurchasedItemProperty> orDefault = propertiesByItem.getOrDefault(cursor.getString(purchasedItemUuidIndex), null);
                        if (orDefault != null) {
                            // The positional reads follow the select list: 0 is uuid, 1 is
                            // purchasedItemUuid, and 2 to 8 are the group, key and value columns,
                            // with numeric ones read as int.
                            PurchasedItemProperty purchasedItemProperty = new PurchasedItemProperty(cursor.isNull(0) ? null : cursor.getString(0), cursor.isNull(1) ? null : cursor.getString(1), cursor.getInt(2), cursor.getInt(3), cursor.isNull(4) ? null : cursor.getString(4), cursor.getInt(5), cursor.getInt(6), cursor.isNull(7) ? null : cursor.getString(7), cursor.isNull(8) ? null : cursor.getString(8));
                            orDefault.add(purchasedItemProperty);
                        }
                    }
                }
            } finally {
                cursor.close();
            }
        }
    }
}
