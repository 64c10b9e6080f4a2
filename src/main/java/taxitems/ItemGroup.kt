package taxitems

data class ItemGroup(val items: List<Any>)
