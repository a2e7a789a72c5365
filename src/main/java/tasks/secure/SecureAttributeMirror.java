/*
 * Holds one secure attribute's name and value in memory, with a status letter that
 * SecureDataStorage.update reads to decide whether to write, remove or skip it.
 */
package tasks.secure;

public class SecureAttributeMirror {
	private String name;
	private char status;
	private Object value;

	public SecureAttributeMirror(String name, Object value) {
		this.setName(name);
		this.setValue(value);
		// setValue marks CHANGED, so SAME must be set after it; otherwise a freshly loaded
		// attribute would count as modified.
		this.setStatus(SecureAttributeStatus.SAME);
	}

	public String getName() {
		return name;
	}

	public char getStatus() {
		return status;
	}

	public Object getValue() {
		return value;
	}

	public boolean isChanged() {
		return this.getStatus() == SecureAttributeStatus.CHANGED;

	}

	public boolean isDeleted() {
		return this.getStatus() == SecureAttributeStatus.DELETED;
	}

	public boolean isNew() {
		return this.getStatus() == SecureAttributeStatus.CREATED;
	}

	public boolean isUnmodified() {
		return this.getStatus() == SecureAttributeStatus.SAME;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setStatus(char status) {
		this.status = status;
	}

	/**
	 * Any assignment, even of an equal value, marks CHANGED and replaces CREATED or DELETED, which
	 * brings a deleted mirror back.
	 */
	public void setValue(Object value) {
		this.value = value;
		this.setStatus(SecureAttributeStatus.CHANGED);
	}
}
