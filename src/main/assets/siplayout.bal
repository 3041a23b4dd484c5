{"views":[
{"name": "callfrom", "type": "Label", "parent": "", "left": 10, "top": 20, "width": 240, "height": 50, "text": "", "textSize": 24},
{"name": "callbutton", "type": "Button", "parent": "", "left": 10, "top": 80, "width": 80, "height": 80, "text": "Answer", "textSize": 8},
{"name": "hangbutton", "type": "Button", "parent": "", "left": 110, "top": 80, "width": 80, "height": 80, "text": "Hang up", "textSize": 8},
{"name": "speakeron", "type": "Button", "parent": "", "left": 210, "top": 80, "width": 80, "height": 80, "text": "Speaker", "textSize": 8}
]}
