package app.list

class CardItem
