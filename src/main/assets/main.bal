# name, type, parent, left, top, width, height (dip; -1 fills the rest of the parent)[, hidden]
clv1, CustomListView, -, 0, 0, -1, -1
