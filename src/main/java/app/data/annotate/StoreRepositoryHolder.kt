/*
 * Declares a class with no members, fields or behavior of its own.
 */
package app.data.annotate

class StoreRepositoryHolder
