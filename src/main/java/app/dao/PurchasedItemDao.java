package app.dao;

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
 * Data access for purchased item collections, their items, item properties and the chat message
 * links that point at them. Every public operation runs inside its own transaction on the shared
 * database.
 */
public final class PurchasedItemDao extends PurchaseDao {
    public final k1.n_2 database;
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
     * All statement helpers are built once here and share this database, so their statements take
     * part in whatever transaction this class opens.
     */
    public PurchasedItemDao(k1.n_2 database) {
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
    public final void insertPurchase(PurchasedItemCollection collection) {
        // Each write opens a transaction, marks it successful only after the statement returns,
        // and ends it in finally, so a throw from the handler rolls the write back.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // This runs the DELETE for the collection's uuid, not an insert; the row is removed
            // despite the method name.
            this.collectionDeleter.handle(collection);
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
            // Runs the DELETE on the link table, matching both chatMessageUuid and
            // purchasedItemCollectionUuid.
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
            // Deletes only the purchased_item row with this uuid; its property rows are not
            // touched here.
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
            // Deletes only the property row with this uuid.
            this.propertyDeleter.handle(property);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final ChatMessagePurchasedItemCollectionFull findFullPurchase(String chatMessageUuid) {
        k1.p_2 query = k1.p_2.g(1, "SELECT * FROM chat_message_x_purchased_item_collection WHERE chatMessageUuid = ?");
        query.l(1, chatMessageUuid);
        this.database.assertNotSuspendingTransaction();
        // The transaction keeps the link rows and the nested collection, item and property lookups
        // consistent with one another.
        this.database.beginTransaction();
        try {
            Cursor cursor = x8.a_2.b0(this.database, query, true);
            try {
                int chatMessageUuidIndex = x8.a_2.N(cursor, "chatMessageUuid");
                int collectionUuidIndex = x8.a_2.N(cursor, "purchasedItemCollectionUuid");
                s.b_2<String, ArrayList<PurchasedItemCollectionFull>> collectionsByUuid = new s.b_2<>();
                // First pass collects each distinct collection uuid as a key with an empty list,
                // so nested loading can fill all of them with batched IN queries.
                while (cursor.moveToNext()) {
                    String key = cursor.getString(collectionUuidIndex);
                    if (collectionsByUuid.getOrDefault(key, null) == null) {
                        collectionsByUuid.put(key, new ArrayList<>());
                    }
                }
                // Rewinds the cursor so it can be read again after the nested loads.
                cursor.moveToPosition(-1);
                loadPurchasedItemCollections(collectionsByUuid);
                ChatMessagePurchasedItemCollectionFull result = null;
                // Only the first link row becomes the result, although the pass above loaded
                // collections for every row.
                if (cursor.moveToFirst()) {
                    String linkChatMessageUuid = cursor.isNull(chatMessageUuidIndex) ? null : cursor.getString(chatMessageUuidIndex);
                    String linkCollectionUuid = cursor.isNull(collectionUuidIndex) ? null : cursor.getString(collectionUuidIndex);
                    ChatMessagePurchasedItemCollection chatMessagePurchasedItemCollection = new ChatMessagePurchasedItemCollection(linkChatMessageUuid, linkCollectionUuid);
                    // Falls back to an empty list, so the returned object never holds a null
                    // collection list.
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
                query.i();
            }
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final k1.q_2 countByUser(String chatMessageUuid) {
        k1.p_2 query = k1.p_2.g(1, "SELECT * FROM chat_message_x_purchased_item_collection WHERE chatMessageUuid = ?");
        query.l(1, chatMessageUuid);
        return this.database.getInvalidationTracker().b(new String[]{"purchased_item_property", "purchased_item", "purchased_item_collection", "chat_message_x_purchased_item_collection"}, true, new PurchasedCollectionLoader(this, query));
    }

    @Override
    public final k1.q_2 countByIds(ArrayList uuids) {
        // Builds one placeholder per uuid; with 3 uuids the clause becomes "in (?,?,?)". Arguments
        // are bound from index 1 in list order, and null entries are bound as SQL NULL.
        StringBuilder builder = a.c_2.u("SELECT * FROM chat_message_x_purchased_item_collection WHERE chatMessageUuid in (");
        int size = uuids.size();
        androidx.lifecycle.p0_2.m(size, builder);
        builder.append(")");
        k1.p_2 query = k1.p_2.g(0 + size, builder.toString());
        int argIndex = 1;
        for (String uuid : (ArrayList<String>) uuids) {
            if (uuid == null) {
                query.N(argIndex);
            } else {
                query.l(argIndex, uuid);
            }
            argIndex++;
        }
        return this.database.getInvalidationTracker().b(new String[]{"purchased_item_property", "purchased_item", "purchased_item_collection", "chat_message_x_purchased_item_collection"}, true, new PurchasedCollectionListLoader(this, query));
    }

    @Override
    public final PurchasedItemCollectionFull getPurchaseFull(String uuid) {
        k1.p_2 query = k1.p_2.g(1, "SELECT * FROM purchased_item_collection WHERE uuid = ?");
        if (uuid == null) {
            query.N(1);
        } else {
            query.l(1, uuid);
        }
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            Cursor cursor = x8.a_2.b0(this.database, query, true);
            try {
                int uuidIndex = x8.a_2.N(cursor, "uuid");
                s.b_2<String, ArrayList<PurchasedItemFull>> itemsByCollection = new s.b_2<>();
                // Registers the collection uuid as a key so that loadPurchasedItems fills its item
                // list in place.
                while (cursor.moveToNext()) {
                    String key = cursor.getString(uuidIndex);
                    if (itemsByCollection.getOrDefault(key, null) == null) {
                        itemsByCollection.put(key, new ArrayList<>());
                    }
                }
                cursor.moveToPosition(-1);
                loadPurchasedItems(itemsByCollection);
                PurchasedItemCollectionFull result = null;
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
                query.i();
            }
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final ArrayList findLines(String purchasedItemUuid) {
        k1.p_2 query = k1.p_2.g(1, "SELECT * FROM purchased_item_property WHERE purchasedItemUuid = ?");
        if (purchasedItemUuid == null) {
            query.N(1);
        } else {
            query.l(1, purchasedItemUuid);
        }
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            Cursor cursor = x8.a_2.b0(this.database, query, false);
            try {
                int uuidIndex = x8.a_2.N(cursor, "uuid");
                int purchasedItemUuidIndex = x8.a_2.N(cursor, "purchasedItemUuid");
                int groupCodeIndex = x8.a_2.N(cursor, "groupCode");
                int groupSortOrderIndex = x8.a_2.N(cursor, "groupSortOrder");
                int groupNameIndex = x8.a_2.N(cursor, "groupName");
                int keyCodeIndex = x8.a_2.N(cursor, "keyCode");
                int keySortOrderIndex = x8.a_2.N(cursor, "keySortOrder");
                int keyNameIndex = x8.a_2.N(cursor, "keyName");
                int valueIndex = x8.a_2.N(cursor, "value");
                ArrayList list = new ArrayList(cursor.getCount());
                while (cursor.moveToNext()) {
                    list.add(new PurchasedItemProperty(cursor.isNull(uuidIndex) ? null : cursor.getString(uuidIndex), cursor.isNull(purchasedItemUuidIndex) ? null : cursor.getString(purchasedItemUuidIndex), cursor.getInt(groupCodeIndex), cursor.getInt(groupSortOrderIndex), cursor.isNull(groupNameIndex) ? null : cursor.getString(groupNameIndex), cursor.getInt(keyCodeIndex), cursor.getInt(keySortOrderIndex), cursor.isNull(keyNameIndex) ? null : cursor.getString(keyNameIndex), cursor.isNull(valueIndex) ? null : cursor.getString(valueIndex)));
                }
                this.database.setTransactionSuccessful();
                return list;
            } finally {
                cursor.close();
                query.i();
            }
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final ArrayList findPurchaseItems(String purchasedItemCollectionUuid) {
        k1.p_2 query = k1.p_2.g(1, "SELECT * FROM purchased_item WHERE purchasedItemCollectionUuid = ?");
        if (purchasedItemCollectionUuid == null) {
            query.N(1);
        } else {
            query.l(1, purchasedItemCollectionUuid);
        }
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            Cursor cursor = x8.a_2.b0(this.database, query, true);
            try {
                int uuidIndex = x8.a_2.N(cursor, "uuid");
                int collectionUuidIndex = x8.a_2.N(cursor, "purchasedItemCollectionUuid");
                int typeCodeIndex = x8.a_2.N(cursor, "typeCode");
                int templateCodeIndex = x8.a_2.N(cursor, "templateCode");
                int sortOrderIndex = x8.a_2.N(cursor, "sortOrder");
                int scanCodeIndex = x8.a_2.N(cursor, "scanCode");
                int humanReadableCodeIndex = x8.a_2.N(cursor, "humanReadableCode");
                int numberOfImagesIndex = x8.a_2.N(cursor, "numberOfImages");
                int numberOfTicketImagesIndex = x8.a_2.N(cursor, "numberOfTicketImages");
                int nameIndex = x8.a_2.N(cursor, "name");
                int descriptionIndex = x8.a_2.N(cursor, "description");
                int currencyIndex = x8.a_2.N(cursor, "currency");
                int priceIndex = x8.a_2.N(cursor, "price");
                int taxIndex = x8.a_2.N(cursor, "tax");
                int priceInclTaxIndex = x8.a_2.N(cursor, "priceInclTax");
                int infoUrlIndex = x8.a_2.N(cursor, "infoUrl");
                int infoButtonTextIndex = x8.a_2.N(cursor, "infoButtonText");
                int buyMoreUrlIndex = x8.a_2.N(cursor, "buyMoreUrl");
                int buyMoreButtonTextIndex = x8.a_2.N(cursor, "buyMoreButtonText");
                int receiverIndex = x8.a_2.N(cursor, "receiver");
                int receiverStateIndex = x8.a_2.N(cursor, "receiverState");
                s.b_2<String, ArrayList<PurchasedItemProperty>> propertiesByItem = new s.b_2<>();
                // Gathers item uuids first so all their properties come from batched IN queries
                // and not one query per item.
                while (cursor.moveToNext()) {
                    String key = cursor.getString(uuidIndex);
                    if (propertiesByItem.getOrDefault(key, null) == null) {
                        propertiesByItem.put(key, new ArrayList<>());
                    }
                }
                cursor.moveToPosition(-1);
                loadPurchasedItemProperties(propertiesByItem);
                ArrayList list = new ArrayList(cursor.getCount());
                while (cursor.moveToNext()) {
                    PurchasedItem purchasedItem = new PurchasedItem(cursor.isNull(uuidIndex) ? null : cursor.getString(uuidIndex), cursor.isNull(collectionUuidIndex) ? null : cursor.getString(collectionUuidIndex), cursor.getLong(typeCodeIndex), cursor.getLong(templateCodeIndex), cursor.getLong(sortOrderIndex), cursor.isNull(scanCodeIndex) ? null : cursor.getString(scanCodeIndex), cursor.isNull(humanReadableCodeIndex) ? null : cursor.getString(humanReadableCodeIndex), cursor.getInt(numberOfImagesIndex), cursor.getInt(numberOfTicketImagesIndex), cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex), cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex), cursor.isNull(currencyIndex) ? null : cursor.getString(currencyIndex), cursor.isNull(priceIndex) ? null : Integer.valueOf(cursor.getInt(priceIndex)), cursor.isNull(taxIndex) ? null : Integer.valueOf(cursor.getInt(taxIndex)), cursor.isNull(priceInclTaxIndex) ? null : Integer.valueOf(cursor.getInt(priceInclTaxIndex)), cursor.isNull(infoUrlIndex) ? null : cursor.getString(infoUrlIndex), cursor.isNull(infoButtonTextIndex) ? null : cursor.getString(infoButtonTextIndex), cursor.isNull(buyMoreUrlIndex) ? null : cursor.getString(buyMoreUrlIndex), cursor.isNull(buyMoreButtonTextIndex) ? null : cursor.getString(buyMoreButtonTextIndex), cursor.isNull(receiverIndex) ? null : cursor.getString(receiverIndex), cursor.isNull(receiverStateIndex) ? null : cursor.getString(receiverStateIndex));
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
                query.i();
            }
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final ChatMessagePurchasedItemCollection findLine(String chatMessageUuid) {
        ChatMessagePurchasedItemCollection chatMessagePurchasedItemCollection;
        k1.p_2 query = k1.p_2.g(1, "SELECT * FROM chat_message_x_purchased_item_collection WHERE chatMessageUuid = ?");
        if (chatMessageUuid == null) {
            query.N(1);
        } else {
            query.l(1, chatMessageUuid);
        }
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            Cursor cursor = x8.a_2.b0(this.database, query, false);
            try {
                int chatMessageUuidIndex = x8.a_2.N(cursor, "chatMessageUuid");
                int collectionUuidIndex = x8.a_2.N(cursor, "purchasedItemCollectionUuid");
                if (cursor.moveToFirst()) {
                    chatMessagePurchasedItemCollection = new ChatMessagePurchasedItemCollection(cursor.isNull(chatMessageUuidIndex) ? null : cursor.getString(chatMessageUuidIndex), cursor.isNull(collectionUuidIndex) ? null : cursor.getString(collectionUuidIndex));
                } else {
                    chatMessagePurchasedItemCollection = null;
                }
                this.database.setTransactionSuccessful();
                return chatMessagePurchasedItemCollection;
            } finally {
                cursor.close();
                query.i();
            }
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final ChatMessagePurchasedItemCollection findLineByKeys(String chatMessageUuid, String purchasedItemCollectionUuid) {
        ChatMessagePurchasedItemCollection chatMessagePurchasedItemCollection;
        k1.p_2 query = k1.p_2.g(2, "SELECT * FROM chat_message_x_purchased_item_collection WHERE chatMessageUuid = ? AND purchasedItemCollectionUuid = ?");
        if (chatMessageUuid == null) {
            query.N(1);
        } else {
            query.l(1, chatMessageUuid);
        }
        if (purchasedItemCollectionUuid == null) {
            query.N(2);
        } else {
            query.l(2, purchasedItemCollectionUuid);
        }
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            Cursor cursor = x8.a_2.b0(this.database, query, false);
            try {
                int chatMessageUuidIndex = x8.a_2.N(cursor, "chatMessageUuid");
                int collectionUuidIndex = x8.a_2.N(cursor, "purchasedItemCollectionUuid");
                if (cursor.moveToFirst()) {
                    chatMessagePurchasedItemCollection = new ChatMessagePurchasedItemCollection(cursor.isNull(chatMessageUuidIndex) ? null : cursor.getString(chatMessageUuidIndex), cursor.isNull(collectionUuidIndex) ? null : cursor.getString(collectionUuidIndex));
                } else {
                    chatMessagePurchasedItemCollection = null;
                }
                this.database.setTransactionSuccessful();
                return chatMessagePurchasedItemCollection;
            } finally {
                cursor.close();
                query.i();
            }
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final ArrayList findAllByUser(String purchasedItemCollectionUuid) {
        k1.p_2 query = k1.p_2.g(1, "SELECT * FROM chat_message_x_purchased_item_collection WHERE purchasedItemCollectionUuid = ?");
        if (purchasedItemCollectionUuid == null) {
            query.N(1);
        } else {
            query.l(1, purchasedItemCollectionUuid);
        }
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            Cursor cursor = x8.a_2.b0(this.database, query, false);
            try {
                int chatMessageUuidIndex = x8.a_2.N(cursor, "chatMessageUuid");
                int collectionUuidIndex = x8.a_2.N(cursor, "purchasedItemCollectionUuid");
                ArrayList list = new ArrayList(cursor.getCount());
                while (cursor.moveToNext()) {
                    list.add(new ChatMessagePurchasedItemCollection(cursor.isNull(chatMessageUuidIndex) ? null : cursor.getString(chatMessageUuidIndex), cursor.isNull(collectionUuidIndex) ? null : cursor.getString(collectionUuidIndex)));
                }
                this.database.setTransactionSuccessful();
                return list;
            } finally {
                cursor.close();
                query.i();
            }
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final void updatePurchase(PurchasedItemCollection collection) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Despite the name, this is an INSERT OR REPLACE, so it also creates the row when it
            // is missing.
            this.collectionInserter.insert(collection);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final void insertPurchaseFull(PurchasedItemCollectionFull value) {
        // No assertNotSuspendingTransaction here; the inherited logic runs inside this one
        // transaction, so all of its writes commit or roll back together.
        this.database.beginTransaction();
        try {
            super.insertPurchaseFull(value);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final void updateLine(ChatMessagePurchasedItemCollection link) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // INSERT OR REPLACE on the link table; an existing row with the same keys is replaced.
            this.linkInserter.insert(link);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final void updateItem(PurchasedItem item) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // INSERT OR REPLACE on purchased_item; this creates or overwrites the whole row.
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
    public final void replacePurchase(PurchasedItemCollection entity) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // UPDATE OR ABORT matching on uuid; when no row has the uuid, nothing changes.
            this.collectionUpdater.handle(entity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final void syncPurchaseFull(PurchasedItemCollectionFull value) {
        // The inherited sync logic runs in a single transaction; a throw rolls back every step of
        // it.
        this.database.beginTransaction();
        try {
            super.syncPurchaseFull(value);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final void replaceItem(PurchasedItem entity) {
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
     * Fills the lists already in the map with the items whose purchasedItemCollectionUuid is a
     * key. Items for unknown keys are skipped. Callers must register keys before calling.
     */
    public final void loadPurchasedItems(s.b_2<String, ArrayList<PurchasedItemFull>> itemsByCollection) {
        s.g_2.c_2 keySet = (s.g_2.c_2) itemsByCollection.keySet();
        if (!keySet.isEmpty()) {
            // Splits the keys into batches of 999 to stay within the SQLite bound-parameter limit;
            // 2500 keys run as 999, 999 and 502. Each batch shares its lists with the original
            // map, so the results land in the caller's lists.
            if (itemsByCollection.Y > 999) {
                // Query in batches of at most 999 keys
                s.b_2<String, ArrayList<PurchasedItemFull>> batch = new s.b_2<>(999);
                int count = itemsByCollection.Y;
                int index = 0;
                int batchSize = 0;
                while (index < count) {
                    batch.put(itemsByCollection.i(index), itemsByCollection.m(index));
                    index++;
                    batchSize++;
                    if (batchSize == 999) {
                        loadPurchasedItems(batch);
                        batch = new s.b_2<>(999);
                        batchSize = 0;
                    }
                }
                if (batchSize > 0) {
                    loadPurchasedItems(batch);
                }
                return;
            }
            StringBuilder builder = a.c_2.u("SELECT `uuid`,`purchasedItemCollectionUuid`,`typeCode`,`templateCode`,`sortOrder`,`scanCode`,`humanReadableCode`,`numberOfImages`,`numberOfTicketImages`,`name`,`description`,`currency`,`price`,`tax`,`priceInclTax`,`infoUrl`,`infoButtonText`,`buyMoreUrl`,`buyMoreButtonText`,`receiver`,`receiverState` FROM `purchased_item` WHERE `purchasedItemCollectionUuid` IN (");
            int size = keySet.size();
            androidx.lifecycle.p0_2.m(size, builder);
            builder.append(")");
            k1.p_2 query = k1.p_2.g(size + 0, builder.toString());
            Iterator iterator = keySet.iterator();
            int argIndex = 1;
            while (true) {
                s.g_2.a_2 keyIterator = (s.g_2.a_2) iterator;
                if (!keyIterator.hasNext()) {
                    break;
                }
                String key = (String) keyIterator.next();
                if (key == null) {
                    query.N(argIndex);
                } else {
                    query.l(argIndex, key);
                }
                argIndex++;
            }
            Cursor cursor = x8.a_2.b0(this.database, query, true);
            try {
                // Returns -1 when the column is absent; then nothing is loaded. Column positions
                // below follow the SELECT list order, so position 0 is uuid.
                int collectionUuidIndex = x8.a_2.M(cursor, "purchasedItemCollectionUuid");
                if (collectionUuidIndex != -1) {
                    s.b_2<String, ArrayList<PurchasedItemProperty>> propertiesByItem = new s.b_2<>();
                    while (cursor.moveToNext()) {
                        // Column 0 is the item uuid, used as the key for that item's properties.
                        String key = cursor.getString(0);
                        if (propertiesByItem.getOrDefault(key, null) == null) {
                            propertiesByItem.put(key, new ArrayList<>());
                        }
                    }
                    cursor.moveToPosition(-1);
                    loadPurchasedItemProperties(propertiesByItem);
                    while (cursor.moveToNext()) {
                        ArrayList<PurchasedItemFull> orDefault = itemsByCollection.getOrDefault(cursor.getString(collectionUuidIndex), null);
                        if (orDefault != null) {
                            PurchasedItem purchasedItem = new PurchasedItem(cursor.isNull(0) ? null : cursor.getString(0), cursor.isNull(1) ? null : cursor.getString(1), cursor.getLong(2), cursor.getLong(3), cursor.getLong(4), cursor.isNull(5) ? null : cursor.getString(5), cursor.isNull(6) ? null : cursor.getString(6), cursor.getInt(7), cursor.getInt(8), cursor.isNull(9) ? null : cursor.getString(9), cursor.isNull(10) ? null : cursor.getString(10), cursor.isNull(11) ? null : cursor.getString(11), cursor.isNull(12) ? null : Integer.valueOf(cursor.getInt(12)), cursor.isNull(13) ? null : Integer.valueOf(cursor.getInt(13)), cursor.isNull(14) ? null : Integer.valueOf(cursor.getInt(14)), cursor.isNull(15) ? null : cursor.getString(15), cursor.isNull(16) ? null : cursor.getString(16), cursor.isNull(17) ? null : cursor.getString(17), cursor.isNull(18) ? null : cursor.getString(18), cursor.isNull(19) ? null : cursor.getString(19), cursor.isNull(20) ? null : cursor.getString(20));
                            ArrayList<PurchasedItemProperty> properties = propertiesByItem.getOrDefault(cursor.getString(0), null);
                            if (properties == null) {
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
     * Fills the lists in the map with the collections whose uuid is a key, each with its items
     * loaded. It uses the same 999-key batching as loadPurchasedItems.
     */
    public final void loadPurchasedItemCollections(s.b_2<String, ArrayList<PurchasedItemCollectionFull>> collectionsByUuid) {
        s.g_2.c_2 keySet = (s.g_2.c_2) collectionsByUuid.keySet();
        if (!keySet.isEmpty()) {
            if (collectionsByUuid.Y > 999) {
                // Query in batches of at most 999 keys
                s.b_2<String, ArrayList<PurchasedItemCollectionFull>> batch = new s.b_2<>(999);
                int count = collectionsByUuid.Y;
                int index = 0;
                int batchSize = 0;
                while (index < count) {
                    batch.put(collectionsByUuid.i(index), collectionsByUuid.m(index));
                    index++;
                    batchSize++;
                    if (batchSize == 999) {
                        loadPurchasedItemCollections(batch);
                        batch = new s.b_2<>(999);
                        batchSize = 0;
                    }
                }
                if (batchSize > 0) {
                    loadPurchasedItemCollections(batch);
                }
                return;
            }
            // Only uuid is selected, so position 0 and uuidIndex are the same column.
            StringBuilder builder = a.c_2.u("SELECT `uuid` FROM `purchased_item_collection` WHERE `uuid` IN (");
            int size = keySet.size();
            androidx.lifecycle.p0_2.m(size, builder);
            builder.append(")");
            k1.p_2 query = k1.p_2.g(size + 0, builder.toString());
            Iterator iterator = keySet.iterator();
            int argIndex = 1;
            while (true) {
                s.g_2.a_2 keyIterator = (s.g_2.a_2) iterator;
                if (!keyIterator.hasNext()) {
                    break;
                }
                String key = (String) keyIterator.next();
                if (key == null) {
                    query.N(argIndex);
                } else {
                    query.l(argIndex, key);
                }
                argIndex++;
            }
            Cursor cursor = x8.a_2.b0(this.database, query, true);
            try {
                int uuidIndex = x8.a_2.M(cursor, "uuid");
                if (uuidIndex != -1) {
                    s.b_2<String, ArrayList<PurchasedItemFull>> itemsByCollection = new s.b_2<>();
                    while (cursor.moveToNext()) {
                        String key = cursor.getString(0);
                        if (itemsByCollection.getOrDefault(key, null) == null) {
                            itemsByCollection.put(key, new ArrayList<>());
                        }
                    }
                    cursor.moveToPosition(-1);
                    loadPurchasedItems(itemsByCollection);
                    while (cursor.moveToNext()) {
                        ArrayList<PurchasedItemCollectionFull> orDefault = collectionsByUuid.getOrDefault(cursor.getString(uuidIndex), null);
                        if (orDefault != null) {
                            PurchasedItemCollection purchasedItemCollection = new PurchasedItemCollection(cursor.isNull(0) ? null : cursor.getString(0));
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
     * Appends each property to the list keyed by its purchasedItemUuid. It is the deepest level
     * and starts no further loads. It batches keys 999 at a time.
     */
    public final void loadPurchasedItemProperties(s.b_2<String, ArrayList<PurchasedItemProperty>> propertiesByItem) {
        s.g_2.c_2 keySet = (s.g_2.c_2) propertiesByItem.keySet();
        if (!keySet.isEmpty()) {
            if (propertiesByItem.Y > 999) {
                // Query in batches of at most 999 keys
                s.b_2<String, ArrayList<PurchasedItemProperty>> batch = new s.b_2<>(999);
                int count = propertiesByItem.Y;
                int index = 0;
                int batchSize = 0;
                while (index < count) {
                    batch.put(propertiesByItem.i(index), propertiesByItem.m(index));
                    index++;
                    batchSize++;
                    if (batchSize == 999) {
                        loadPurchasedItemProperties(batch);
                        batch = new s.b_2<>(999);
                        batchSize = 0;
                    }
                }
                if (batchSize > 0) {
                    loadPurchasedItemProperties(batch);
                }
                return;
            }
            StringBuilder builder = a.c_2.u("SELECT `uuid`,`purchasedItemUuid`,`groupCode`,`groupSortOrder`,`groupName`,`keyCode`,`keySortOrder`,`keyName`,`value` FROM `purchased_item_property` WHERE `purchasedItemUuid` IN (");
            int size = keySet.size();
            androidx.lifecycle.p0_2.m(size, builder);
            builder.append(")");
            k1.p_2 query = k1.p_2.g(size + 0, builder.toString());
            Iterator iterator = keySet.iterator();
            int argIndex = 1;
            while (true) {
                s.g_2.a_2 keyIterator = (s.g_2.a_2) iterator;
                if (!keyIterator.hasNext()) {
                    break;
                }
                String key = (String) keyIterator.next();
                if (key == null) {
                    query.N(argIndex);
                } else {
                    query.l(argIndex, key);
                }
                argIndex++;
            }
            Cursor cursor = x8.a_2.b0(this.database, query, false);
            try {
                int purchasedItemUuidIndex = x8.a_2.M(cursor, "purchasedItemUuid");
                if (purchasedItemUuidIndex != -1) {
                    while (cursor.moveToNext()) {
                        ArrayList<PurchasedItemProperty> orDefault = propertiesByItem.getOrDefault(cursor.getString(purchasedItemUuidIndex), null);
                        if (orDefault != null) {
                            // Positions 0 to 8 follow the SELECT list: uuid, purchasedItemUuid,
                            // groupCode, groupSortOrder, groupName, keyCode, keySortOrder, keyName
                            // and value.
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
