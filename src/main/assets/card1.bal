# name, type, parent, left, top, width, height (dip; -1 fills the rest of the parent; a negative top counts from the bottom)[, hidden]
lbltitle, Label, -, 10, 5, 300, 50
lbldescrizione, Label, -, 10, 60, 300, 90
lbldescrizionemore, Label, -, 10, 130, 300, 20
