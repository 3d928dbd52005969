# name, type, parent, left, top, width, height (dip; -1 fills the rest of the parent; a negative top counts from the bottom)[, hidden]
lblnumfav, Label, -, 10, 10, 40, 65
lbltitlefav, Label, -, 60, 10, 250, 40
lbldatefav, Label, -, 60, 55, 250, 20
lbldescrizionefav, Label, -, 10, 95, 300, 60
lbldescrizionemorefav, Label, -, 10, 135, 300, 20
lblaction1fav, Label, -, 10, 160, 300, 30
