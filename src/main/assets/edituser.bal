# name, type, parent, left, top, width, height (dip; -1 fills the rest of the parent; a negative top counts from the bottom)[, hidden]
typetext, Label, -, 10, 10, 300, 30
selectdocente, Button, -, 10, 50, 150, 40
selectstudente, Button, -, 160, 50, 150, 40
selectdocente2, Button, -, 10, 100, 150, 40
selectstudente2, Button, -, 160, 100, 150, 40
