/*
 * Lists the 24 purchasable avatars as inventory items, each keyed by a product id string given to
 * its constructor and shown with its own drawable. Both id() and productId() return that string.
 * The companion object indexes every constant by it once, when the class is first initialised, so
 * avatarByProductId can turn an id back into its constant. The last eight avatars also name an
 * asset path through oldIconImg, while the others keep its empty default. Every title is the empty
 * string.
 */
package com.selrivio.tictactoe.model.product

import com.selrivio.inappmarket.data.entity.IAMInventoryItem
import com.selrivio.tictactoe.R

enum class Avatar(
    private val id: String
) : IAMInventoryItem {

    /**
     * Product ids follow the pattern product_avatar_N, with N matching the constant name. The
     * lookup map relies on these being distinct, because a repeated id would overwrite an earlier
     * constant in it.
     */
    AVATAR_1("product_avatar_1") {
        override fun productTitle() = ""

        override fun productImage(): Int = R.drawable.avatar_1
    },
    AVATAR_2("product_avatar_2") {
        override fun productTitle() = ""

        override fun productImage(): Int = R.drawable.avatar_2
    },
    AVATAR_3("product_avatar_3") {
        override fun productTitle() = ""

        override fun productImage(): Int = R.drawable.avatar_3
    },
    AVATAR_4("product_avatar_4") {
        override fun productTitle() = ""

        override fun productImage(): Int = R.drawable.avatar_4
    },
    AVATAR_5("product_avatar_5") {
        override fun productTitle() = ""

        override fun productImage(): Int = R.drawable.avatar_5
    },
    AVATAR_6("product_avatar_6") {
        override fun productTitle() = ""

        override fun productImage(): Int = R.drawable.avatar_6
    },
    AVATAR_7("product_avatar_7") {
        override fun productTitle() = ""

        override fun productImage(): Int = R.drawable.avatar_7
    },
    AVATAR_8("product_avatar_8") {
        override fun productTitle() = ""

        override fun productImage(): Int = R.drawable.avatar_8
    },
    AVATAR_9("product_avatar_9") {
        override fun productTitle() = ""

        override fun productImage(): Int = R.drawable.avatar_9
    },
    AVATAR_10("product_avatar_10") {
        override fun productTitle() = ""

        override fun productImage(): Int = R.drawable.avatar_10
    },
    AVATAR_11("product_avatar_11") {
        override fun productTitle() = ""

        override fun productImage(): Int = R.drawable.avatar_11
    },
    AVATAR_12("product_avatar_12") {
        override fun productTitle() = ""

        override fun productImage(): Int = R.drawable.avatar_12
    },
    AVATAR_13("product_avatar_13") {
        override fun productTitle() = ""

        override fun productImage(): Int = R.drawable.avatar_13
    },
    AVATAR_14("product_avatar_14") {
        override fun productTitle() = ""

        override fun productImage(): Int = R.drawable.avatar_14
    },
    AVATAR_15("product_avatar_15") {
        override fun productTitle() = ""

        override fun productImage(): Int = R.drawable.avatar_15
    },
    AVATAR_16("product_avatar_16") {
        override fun productTitle() = ""

        override fun productImage(): Int = R.drawable.avatar_16
    },
    AVATAR_17("product_avatar_17") {
        // From AVATAR_17 on, each avatar returns its own path under player_icons. The icon numbers
        // do not follow avatar order (AVATAR_17 gives icon21.png, AVATAR_18 gives icon10.png), so
        // each path belongs to its own constant.
        override fun oldIconImg() = "player_icons/icon21.png"

        override fun productTitle() = ""

        override fun productImage(): Int = R.drawable.avatar_17
    },
    AVATAR_18("product_avatar_18") {
        override fun oldIconImg() = "player_icons/icon10.png"

        override fun productTitle() = ""

        override fun productImage(): Int = R.drawable.avatar_18
    },
    AVATAR_19("product_avatar_19") {
        override fun oldIconImg() = "player_icons/icon13.png"

        override fun productTitle() = ""

        override fun productImage(): Int = R.drawable.avatar_19
    },
    AVATAR_20("product_avatar_20") {
        override fun oldIconImg() = "player_icons/icon19.png"

        override fun productTitle() = ""

        override fun productImage(): Int = R.drawable.avatar_20
    },
    AVATAR_21("product_avatar_21") {
        override fun oldIconImg() = "player_icons/icon23.png"

        override fun productTitle() = ""

        override fun productImage(): Int = R.drawable.avatar_21
    },
    AVATAR_22("product_avatar_22") {
        override fun oldIconImg() = "player_icons/icon14.png"

        override fun productTitle() = ""

        override fun productImage(): Int = R.drawable.avatar_22
    },
    AVATAR_23("product_avatar_23") {
        override fun oldIconImg() = "player_icons/icon1.png"

        override fun productTitle() = ""

        override fun productImage(): Int = R.drawable.avatar_23
    },
    AVATAR_24("product_avatar_24") {
        override fun oldIconImg() = "player_icons/icon18.png"

        override fun productTitle() = ""

        override fun productImage(): Int = R.drawable.avatar_24
    };

    /**
     * Open so that single constants can override it. AVATAR_1 to AVATAR_16 do not override it and
     * get the empty string from here.
     */
    open fun oldIconImg() = ""

    fun id() = id
    override fun productId() = id

    companion object {

        /**
         * Filled once when the companion is initialised, iterating values() in declaration order.
         * The keys are the full ids, so there is one entry for each of the 24 constants.
         */
        private val avatars = hashMapOf<String, Avatar>().apply {
            for (avatar in Avatar.values()) {
                this[avatar.id] = avatar
            }
        }

        /**
         * An id such as "avatar_3" misses on the first lookup, is retried as "product_avatar_3"
         * and returns AVATAR_3. An unknown id such as "product_avatar_99" already carries the
         * prefix, so it returns null without a second lookup.
         */
        fun avatarByProductId(id: String): Avatar? {
            // Ids given without the "product_" prefix are looked up again with it
            return avatars[id] ?: if (id.startsWith("product_")) {
                null
            } else {
                avatars["product_" + id]
            }
        }

        /**
         * Returns a new list of all 24 constants in declaration order, starting with AVATAR_1.
         */
        fun supportedInventoryItemList() = values().toList()
    }
}
