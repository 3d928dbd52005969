# name, type, parent, left, top, width, height (dip; -1 fills the rest of the parent; a negative top counts from the bottom)[, hidden]
panelevento, Panel, -, 0, 0, -1, 120
titoloevento, Label, panelevento, 20, 10, 280, 30
descrizioneevento, Label, panelevento, 30, 50, 260, 60
