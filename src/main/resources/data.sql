-- Seed data. MERGE INTO ... KEY(...) keeps re-runs on an existing database harmless.
MERGE INTO provider (providerid, name) KEY (providerid) VALUES (1, 'DIF');

MERGE INTO application (providerid, applicationid, name, parameter_group_id) KEY (providerid, applicationid)
	VALUES (1, 1, 'difadmin', 1);

MERGE INTO parameter (parameter_group_id, param_key, param_value) KEY (parameter_group_id, param_key)
	VALUES (1, 'titulo', 'DIF Admin'), (1, 'maxResultados', '50');

MERGE INTO media (mediaid, name) KEY (mediaid) VALUES (1, 'web');

MERGE INTO service (providerid, applicationid, mediaid, serviceid) KEY (providerid, applicationid, mediaid, serviceid)
	VALUES (1, 1, 1, 'editarAplicacao'), (1, 1, 1, 'createTranslation'), (1, 1, 1, 'listaCredenciais');

MERGE INTO service_configuration (service_configuration_id, providerid, applicationid, mediaid, serviceid, publico)
	KEY (service_configuration_id) VALUES
	(1, 1, 1, 1, 'editarAplicacao', TRUE),
	(2, 1, 1, 1, 'createTranslation', FALSE),
	(3, 1, 1, 1, 'listaCredenciais', FALSE);

MERGE INTO stage (stage_id, providerid, applicationid, mediaid, serviceid, stage, business_class, view, validator)
	KEY (stage_id) VALUES
	(1, 1, 1, 1, 'editarAplicacao', 1, 'tasks.businessobjects.DIFBOEditarAplicacao', 'editarAplicacao.xsl', NULL),
	(2, 1, 1, 1, 'createTranslation', 1, 'tasks.difadmin.CreateTranslation', 'createTranslation.xsl', NULL),
	(3, 1, 1, 1, 'listaCredenciais', 1, 'tasks.difadmin.ListaCredenciais', 'listaCredenciais.xsl', NULL);

MERGE INTO stage_rule (stage_id, description) KEY (stage_id, description) VALUES
	(1, 'Session'), (1, 'Messages'), (1, 'PublishResults'),
	(2, 'Session'), (2, 'Autenticate'), (2, 'Authorize'), (2, 'Log'), (2, 'Messages'), (2, 'PublishResults'),
	(3, 'Session'), (3, 'Autenticate'), (3, 'Authorize'), (3, 'Messages'), (3, 'PublishResults');

MERGE INTO language (languageid, providerid, name, description_message_id) KEY (languageid) VALUES
	(1, 1, 'pt', 100), (2, 1, 'en', 101);

MERGE INTO message_translation (providerid, messageid, languageid, text) KEY (providerid, messageid, languageid) VALUES
	(1, 100, 1, 'Português'), (1, 100, 2, 'Portuguese'),
	(1, 101, 1, 'Inglês'), (1, 101, 2, 'English'),
	(1, 1, 1, 'Parâmetros da aplicação'), (1, 1, 2, 'Application parameters'),
	(1, 2, 1, 'Gravar'), (1, 2, 2, 'Save'),
	(1, 3, 1, 'Tradução de mensagens'), (1, 3, 2, 'Message translation'),
	(1, 4, 1, 'Idioma'), (1, 4, 2, 'Language'),
	(1, 5, 1, 'Lista de credenciais'), (1, 5, 2, 'Credential list'),
	(1, 6, 1, 'Sem credenciais'), (1, 6, 2, 'No credentials'),
	(1, 7, 1, 'Só em português');

MERGE INTO stage_message (stage_id, providerid, messageid) KEY (stage_id, providerid, messageid) VALUES
	(1, 1, 1), (1, 1, 2), (2, 1, 3), (2, 1, 4), (3, 1, 5), (3, 1, 6);

MERGE INTO credential (holder_type, holder_id, service_configuration_id) KEY (holder_type, holder_id, service_configuration_id)
	VALUES ('G', 2, 2), ('G', 1, 3), ('U', 2, 1);

-- Group 3 of the identity directory: the users who hold a credential of their own.
MERGE INTO dynamic_group (group_id, member_query) KEY (group_id)
	VALUES (3, 'SELECT 1 FROM credential WHERE holder_type = ''U'' AND holder_id = ?');
