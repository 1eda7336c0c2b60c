/*
 * Mutable record for one listed game: id, titles, descriptions, package, url and action text.
 */
package com.selrivio.tictactoe.model

class MoreGameHolder {
    var id = 0
    var title: String? = null
    var desc: String? = null
    var descV2: String? = null
    var packageName: String? = null
    var url: String? = null
    var cta: String? = null
    var titleV2: String? = null
}
