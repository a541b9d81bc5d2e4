/*
 * Immutable record whose hand-written equals and hashCode use the same nine properties, so equal
 * instances hash alike; toString and copy stay generated over all fields.
 */
package com.example.shortplay.model.local.model

data class MvModel(
    val categoryId: Int,
    val chasingStatus: Int,
    val description: String,
    val firstEpisodeUrl: String,
    val id: Int,
    val picUrl: String,
    val tag: String?,
    val title: String,
    val total: Int,
    val praise: Int,
    val favorite: Int
) {
    // praise and favorite are left out of equality and hashing
    override fun equals(other: Any?): Boolean {
        // Identity check short-circuits the field comparison.
        if (this === other) return true
        // Exact runtime class match, so null or any other type is unequal.
        if (javaClass != other?.javaClass) return false

        other as MvModel

        if (categoryId != other.categoryId) return false
        if (chasingStatus != other.chasingStatus) return false
        if (description != other.description) return false
        if (firstEpisodeUrl != other.firstEpisodeUrl) return false
        if (id != other.id) return false
        if (picUrl != other.picUrl) return false
        if (tag != other.tag) return false
        if (title != other.title) return false
        return total == other.total
    }

    override fun hashCode(): Int {
        // Seeds with categoryId and folds in each later field as 31 times the running value plus
        // its hash; a null tag adds 0.
        var result = categoryId
        result = 31 * result + chasingStatus
        result = 31 * result + description.hashCode()
        result = 31 * result + firstEpisodeUrl.hashCode()
        result = 31 * result + id
        result = 31 * result + picUrl.hashCode()
        result = 31 * result + (tag?.hashCode() ?: 0)
        result = 31 * result + title.hashCode()
        result = 31 * result + total
        return result
    }
}
