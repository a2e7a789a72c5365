package tasks.lockerpool;

import java.util.HashMap;

/**
 * Not synchronized; callers sharing one pool across threads must guard access to it.
 */
public class LockerPool<T extends LockerData> {

	/**
	 * Lockers with no action for this many milliseconds (30 minutes) count as inactive; they are
	 * only marked inactive, not removed.
	 */
	private static long		LOCKER_MAX_INNACTIVITY	= 1800000; //30 MINUTES

	private HashMap<Long, T>	lockerPool				= null;

	public LockerPool() {
		this.lockerPool = new HashMap<Long, T>();
	}

	/**
	 * Adicona um novo locker a pauta de locker's ou
	 * atualiza um locker de uma pauta se ja existir
	 * @param locker
	 */
	public void addOrUpdateLocker(T locker) {
		// Keyed by getCodigo(); a second locker with the same code replaces the first.
		lockerPool.put(locker.getCodigo(), locker);
	}

	/**
	 * @param cod
	 *            , codigo da pauta associada ao locker
	 * @return locker , o locker destinado a pauta especificada ou null se não
	 *         existir
	 */
	public T getLockerData(Long cod) {
		if (hasLockerData(cod)) {
			return lockerPool.get(cod);
		}
		return null;
	}

	/**
	 * @param cod
	 *            , a chave correspondente ao locker
	 * @return
	 */
	public long getLockerTimeOfCreation(Long cod) {
		T locker = getLockerData(cod);
		if (locker != null) {
			return locker.getTimeOfCreation();
		}
		// Returns 0 when there is no locker, which cannot be told apart from a stored time of 0.
		return 0;
	}

	/**
	 * verifica se existe algum locker associado a pauta
	 * @param codPauta
	 * @return
	 */
	public boolean hasLockerData(Long codPauta) {
		return lockerPool.containsKey(codPauta);
	}

	/**
	 * Verifica a atividade de um locker associado a uma pauta
	 * @param cod
	 * @return true , se houve interação com o locker dentro da janela de
	 *         timeout, e falso caso contrário.
	 */
	public boolean isActive(Long cod) {
		T locker = getLockerData(cod);
		boolean active = false;
		// The boundary counts as active: a last action exactly 30 minutes ago still passes.
		if (locker != null && (locker.getTimeLastAction() >= (System.currentTimeMillis() - LOCKER_MAX_INNACTIVITY))) {
			active = true;
		}
		return active;
	}

	/**
	 * Verifica se a sessao é a mesma que criou o locker
	 * @param cod
	 * @param sessionId
	 * @return
	 */
	public boolean isSameSession(Long cod, String sessionId) {
		T locker = getLockerData(cod);
		boolean sameSession = false;
		// A null sessionId throws NullPointerException when a locker exists.
		if (locker != null && sessionId.equals(locker.getSessionId())) {
			sameSession = true;
		}
		return sameSession;
	}

	/**
	 * Verifica se um locker é valido
	 * @param cod
	 * @param sessionId
	 * @return
	 */
	public boolean isValidLocker(Long cod, String sessionId) {
		boolean valido = false;
		if (isActive(cod) && isSameSession(cod, sessionId)) {
			valido = true;
		}
		return valido;
	}

	/**
	 * @param cod
	 * @return
	 */
	public boolean lockerExists(Long cod) {
		return getLockerData(cod) != null;
	}

	/**
	 * Remove um Locker da Lista de lockers
	 * @param cod
	 */
	public void removeLocker(Long cod) {
		if (hasLockerData(cod)) {
			lockerPool.remove(cod);
		}
	}

	/**
	 * Atualiza o tempo do proximo timeout associado ao locker do parametro
	 * @param cod
	 */
	public void updateLockerLastAction(Long cod) {
		T locker = getLockerData(cod);
		if (locker != null) {
			locker.setTimeLastAction(System.currentTimeMillis());
		}
	}

}
