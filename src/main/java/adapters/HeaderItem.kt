package adapters

class HeaderItem
