package ui;

import javax.swing.DefaultComboBoxModel;

/**
 * The settings groups that the Configure card can edit, one dialog each.
 */
public class EditComboModel extends DefaultComboBoxModel {

    public EditComboModel() {
        super(new String[] {"Logs", "Fax Server", "Email Info", "Web Access"});
    }
}
