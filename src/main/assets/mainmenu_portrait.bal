{"views":[
{"name": "panel1", "type": "Panel", "parent": "", "left": 0, "top": 0, "width": 360, "height": 640, "text": ""},
{"name": "img", "type": "ImageView", "parent": "panel1", "left": 36, "top": 16, "width": 288, "height": 144, "text": ""},
{"name": "btntables", "type": "Button", "parent": "panel1", "left": 36, "top": 192, "width": 288, "height": 43, "text": "Tables"},
{"name": "btntakeaway", "type": "Button", "parent": "panel1", "left": 36, "top": 247, "width": 288, "height": 43, "text": "Order TakeAway"},
{"name": "btnexec", "type": "Button", "parent": "panel1", "left": 36, "top": 302, "width": 288, "height": 43, "text": "Execution of Orders"},
{"name": "btntake", "type": "Button", "parent": "panel1", "left": 36, "top": 357, "width": 288, "height": 43, "text": "Download data"},
{"name": "btncallerid", "type": "Button", "parent": "panel1", "left": 36, "top": 412, "width": 288, "height": 43, "text": "Calls"},
{"name": "btnsuspend", "type": "Button", "parent": "panel1", "left": 36, "top": 467, "width": 288, "height": 43, "text": "Pending Orders"},
{"name": "btnexit", "type": "Button", "parent": "panel1", "left": 36, "top": 522, "width": 288, "height": 43, "text": "Exit"},
{"name": "btnkratisis", "type": "Button", "parent": "panel1", "left": 36, "top": 577, "width": 288, "height": 43, "text": "Reservations"}
]}
