package taxitems

data class TaxUinItem(val uin: String)
