// Replacement for the adapter library's multi-type item interface: an item names its view type.
package com.chad.library.adapter.base.entity

interface MultiItemEntity {
    val itemType: Int
}
