# name, type, parent, left, top, width, height (dip; -1 fills the rest of the parent; a negative top counts from the bottom)[, hidden]
paneleditactions, Panel, -, 0, 0, -1, -1
unoedit, Label, paneleditactions, 10, 10, 94, 120
dueedit, Label, paneleditactions, 113, 10, 94, 120
treedit, Label, paneleditactions, 217, 10, 94, 120
unoedit2, Label, paneleditactions, 9, 150, 94, 120
dueedit2, Label, paneleditactions, 113, 150, 94, 120
treedit2, Label, paneleditactions, 217, 150, 94, 120
unoedit3, Label, paneleditactions, 9, 290, 94, 120
dueedit3, Label, paneleditactions, 113, 290, 94, 120
treedit3, Label, paneleditactions, 217, 290, 94, 120
