package app.feed.list
