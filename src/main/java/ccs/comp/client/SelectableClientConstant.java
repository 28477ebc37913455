/*
 * Message ids that the client handlers send through sendMessage. The values are distinct but are
 * not declared in numeric order, for example id_selected is 6.
 */
package ccs.comp.client;

//purpose:クライアントが扱うメッセージID
public interface SelectableClientConstant{
	int id_cancel		        =  0;
	int id_selected		        =  6;
    int id_changed              =  1;
	int id_create		        =  2;
	int id_delete		        =  3;
	int id_groundDoubleClicked  =  4;
    int id_groundClicked        =  5;
	int id_selectedDoubleClicked=  7;
	int id_selectedClicked      =  8;
	int id_dragging		        =  9;
	int id_draggingFinished     = 10;
}
//end of SelectableClientConstant.java
