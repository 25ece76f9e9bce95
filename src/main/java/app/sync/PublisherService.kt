package app.sync

import app.dao.PublisherDao

/**
 * Holds the DAO that the publisher sync extension works on.
 */
class PublisherService(val publisherDao: PublisherDao)
